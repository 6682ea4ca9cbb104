package com.appflood.core;
import org.json.JSONObject;
public class PendingRequests {
  private static PendingRequests instance;
  public JSONObject[] requests;
  public static PendingRequests getInstance() { if (instance == null) instance = new PendingRequests(); return instance; }
}
