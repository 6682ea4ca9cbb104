package com.appflood.net;
import java.util.Map;
import org.json.JSONObject;
public class HttpRequest {
  public interface Callback { void onSuccess(HttpRequest req); void onFailure(int resCode); }
  public Callback callback;
  public HttpRequest(String url, Map<String, String> params) { }
  public HttpRequest(JSONObject saved) { }
  public void send() { }
  public void sendSaved() { }
  public String getResponse() { return null; }
}
