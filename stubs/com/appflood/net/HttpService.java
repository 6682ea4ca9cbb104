package com.appflood.net;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
public class HttpService {
  public final List<HttpRequest> requests = new ArrayList<HttpRequest>();
  public ExecutorService executor;
}
