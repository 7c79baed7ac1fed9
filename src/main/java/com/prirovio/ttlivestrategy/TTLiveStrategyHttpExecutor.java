/*
 * Sends strategy GET and POST requests through TTNet's Retrofit, and if that path throws anything
 * it repeats the request with HttpURLConnection. On the TTNet path the URL is split into a base
 * address and a query map, the shared common query pairs are merged in, and RetrofitStrategyApi
 * issues the call with the base address as a full @Url. The native path receives the untouched
 * URL, so the common query pairs are not added there. Native calls return the body only on HTTP
 * 200 and return null on any other status or error.
 */
package com.prirovio.ttlivestrategy;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderMap;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.videoarch.strategy.network.IHttpExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//TTNet执行器，失败时回退到原生HttpURLConnection
//使用RetrofitUtils.getSsRetrofit(baseUrl)
public class TTLiveStrategyHttpExecutor implements IHttpExecutor {
    private static String TAG = "TTLiveStrategyHttpExecutor";
    /**
     * Given in seconds and multiplied by 1000 for both the connect and the read timeout of native
     * connections.
     */
    private int SEND_REQUEST_TIMEOUT = 10;  //设置http请求超时时间（秒）
    /**
     * Kept by reference from the constructor and read on every TTNet request. It must be non-null,
     * since a null list makes the merge loop throw and sends the request down the native path.
     */
    private List<Pair<String, String>> commonQueryList;  //配置通用参数

    TTLiveStrategyHttpExecutor(List<Pair<String, String>> commonQueryList) {
        this.commonQueryList = commonQueryList;
    }

    //get请求
    @Override
    public String executeGet(String url) throws Exception {
        try {
            Pair<String, Map<String, String>> hostAndPathPair = getHostPathAndQueryParams(url); //获取baseURL和参数

            Map<String, String> headers=new HashMap<>();
            // Because the common pairs are put after the URL's own parameters, a common pair
            // replaces a URL parameter of the same name: ?aid=1 with common aid=9 sends aid=9.
            Map<String, String> queryList = new HashMap<>(hostAndPathPair.second);
            //Set Common
            for (Pair<String,String> pair:commonQueryList) {
                queryList.put(pair.first,pair.second);
            }

            String baseUrl = hostAndPathPair.first;
            // Builds a Retrofit service for the base address on each call, and execute() runs the
            // request synchronously on the calling thread.
            return RetrofitUtils.getSsRetrofit(baseUrl).create(RetrofitStrategyApi.class).getCall(baseUrl,headers,queryList).execute().body();

        }catch (Exception exception) {
            Log.i(TAG, "ttnet send failed, fallback to native" + exception);
            // Any exception, including one from URL parsing or the merge loop, retries the request
            // once natively with the original URL.
            return doNativeExecuteGet(url);
        }
    }

    //post
    @Override
    public String executePost(String url, byte[] content, String contentEncoding, String contentType) throws Exception {
        try {
            //参数附加在URL上，数据放在body中发送
            Map<String, String> headers=new HashMap<>();
            Pair<String, Map<String, String>> hostAndPathPair = getHostPathAndQueryParams(url); //获取baseURL和参数
            Map<String, String> queryList = new HashMap<>(hostAndPathPair.second);
            //Set Common
            for (Pair<String,String> pair:commonQueryList) {
                queryList.put(pair.first,pair.second);
            }

            // The raw bytes go out under the given content type and encoding.
            if (contentEncoding != null) {
                headers.put("Content-Encoding", contentEncoding);
            }
            // A null contentType leaves the body without a media type instead of failing, and the
            // bytes are sent unchanged.
            RequestBody body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), content);
            String baseUrl =hostAndPathPair.first;
            return RetrofitUtils.getSsRetrofit(baseUrl).create(RetrofitStrategyApi.class).postCall(baseUrl,body,headers,queryList).execute().body();

        } catch (Exception exception) {
            Log.i(TAG, "ttnet send failed, fallback to native" + exception);
            // The fallback gets the same bytes and headers, but again without the common query
            // pairs.
            return doNativeExecutePost(url, content, contentEncoding, contentType);
        }
    }


    //Retrofit方式，构造get或post接口
    private interface RetrofitStrategyApi {
        /**
         * The url is the full address without its query (scheme, host, port and path from
         * getHostPathAndQueryParams), so the request goes to that address, not the host root.
         */
        @GET
        Call<String> getCall(@Url String url, @HeaderMap Map<String,String> headers, @QueryMap Map<String, String> querys);

        /**
         * Uses the same addressing as getCall: the RequestBody is written as is and the query map
         * is appended to the URL.
         */
        @POST
        Call<String> postCall(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> querys);
    }

    //从完整的URL中拆分出baseurl和  参数Map
    private Pair<String, Map<String, String>> getHostPathAndQueryParams(String urlStr) {
        Uri uri = Uri.parse(urlStr);

        Map<String,String> queryMap  = new HashMap<>();
        Iterator<String> queryparamsnames = uri.getQueryParameterNames().iterator();
        while(queryparamsnames.hasNext()){
            String queryname = queryparamsnames.next();
            // getQueryParameter returns the first value in decoded form, so ?k=1&k=2 keeps only
            // k=1.
            String queryvalue = uri.getQueryParameter(queryname);
            if (queryvalue != null) {
                queryMap.put(queryname,queryvalue);
            }
        }

        // The encoded authority and path keep their percent escapes, so the base matches the
        // original text.
        String hostAndPathKey = uri.getScheme() + "://" + uri.getEncodedAuthority() + uri.getEncodedPath();
        Pair<String, Map<String, String>> hostQueryParams = new Pair<>(hostAndPathKey, queryMap);
        return hostQueryParams;
    }

    //native get请求
    public String doNativeExecuteGet(String url) throws Exception {
        // 1.获取URL连接
        HttpURLConnection connection = getHttpURLConnection("GET", url);
        // Null means the URL was malformed or could not be opened, and the caller then gets null
        // instead of an exception.
        if (connection == null) {
            Log.i(TAG, "Get connection error");
            return null;
        }

        InputStream inputStream = null;
        String response = null;
        try {
            // 3.获取响应码
            int responseCode = connection.getResponseCode();
            // Only status 200 is read; any other code, including other 2xx codes, leaves response
            // null.
            if (responseCode == 200) {
                // 从流中读取响应信息
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so a multi-line body is joined without
                    // separators; the bytes are decoded with the platform default charset.
                    sb.append(line);
                }
                response = sb.toString();
            }
        } catch (Exception e) {
            // Connect and read failures are printed and swallowed, so the method returns null
            // instead of throwing.
            e.printStackTrace();
        } finally {
            // 4.断开连接，释放资源
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return response;
    }

    //native post请求
    public String doNativeExecutePost(String url, byte[] content, String contentEncoding, String contentType) throws Exception {
        // 1.获取URL连接
        HttpURLConnection connection = getHttpURLConnection("POST", url);
        if (connection == null) {
            Log.i(TAG, "Post connection error");
            return null;
        }

        String response = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // 3.写入数据
            connection.setDoOutput(true);
            // setDoOutput and all headers must be set before getOutputStream opens the connection,
            // because request properties cannot be changed after that.
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (contentEncoding != null) {
                connection.setRequestProperty("Content-Encoding", contentEncoding);
            }
            outputStream = connection.getOutputStream();
            // content must be non-null; a null array throws here, and the catch below turns that
            // into a null response.
            outputStream.write(content);

            // 4.获取响应码
            int responseCode = connection.getResponseCode();
            // Reading the response code finishes sending the body and waits for the reply, and
            // only status 200 produces a body string.
            if (responseCode == 200) {
                // 从流中读取响应信息
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                response = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so one failing close does not skip the rest or
            // the disconnect.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 5.断开连接，释放资源
            if (connection != null) {
                connection.disconnect();
            }
        }

        return response;
    }


    //根据请求类型获取native connection实例
    private HttpURLConnection getHttpURLConnection(String method, String url) {
        // Stays null when URL construction or openConnection fails; openConnection itself does not
        // contact the server yet.
        HttpURLConnection connection = null;

        try {
            // 1.获取URL连接
            URL requestURL = new URL(url);
            connection = (HttpURLConnection) requestURL.openConnection();

            // 2.设置参数
            connection.setRequestMethod(method);
            // With caching off, each strategy request reaches the server.
            connection.setUseCaches(false); // 不使用缓存
            connection.setConnectTimeout(SEND_REQUEST_TIMEOUT * 1000);
            connection.setReadTimeout(SEND_REQUEST_TIMEOUT * 1000);
            connection.setDoInput(true);// 允许读取响应数据

        } catch (Exception e) {
            e.printStackTrace();
        }

        return connection;
    }

}
