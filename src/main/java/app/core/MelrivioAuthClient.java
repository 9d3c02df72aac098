/*
 * Builds OkHttp and Retrofit clients for the car-sharing API and keeps their bearer tokens
 * current. The constructor picks base URL, scope, client id, secret, grant-type value and API key
 * from the static ApiConfiguration by the credentials' grant type. createRetrofit attaches the
 * credentials and adds two auth steps. An interceptor refreshes an expired token before each
 * request and sets the auth headers. An authenticator refreshes and retries when the server
 * answers 401. Refreshes go through refreshSession, which serializes on a lock shared by all
 * instances and calls refreshAccessToken against the identity API from createIdentityApi.
 */
package app.core;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.IdentityApi;
import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.model.swg.SwgApiToken;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.http.RealInterceptorChain;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MelrivioAuthClient {
   /**
    * When set, added as a network interceptor to every client this class builds, for both identity
    * and API calls.
    */
   public static StethoInterceptor debugInterceptor = null;

   public final String apiKey;

   /**
    * Read by the constructor, so it must be set before an instance with guest or customer grant
    * type is created.
    */
   public static ApiConfiguration apiConfiguration;

   /**
    * Base URLs used only when the constructor gets a null url: guestBaseUrl for grant-type ordinal
    * 3, customerBaseUrl for ordinal 2.
    */
   public static String guestBaseUrl;

   public static String customerBaseUrl;

   /**
    * Base URL of the identity service used by createIdentityApi for token refresh, independent of
    * apiUrl.
    */
   public static String defaultApiUrl;

   public final String apiUrl;

   public final String scope;

   public final String clientId;

   public final String clientSecret;

   public final String grantTypeValue;

   /**
    * Not set by the constructor. createRetrofit with non-null credentials assigns it, so the
    * refresh methods need that call first. refreshAccessToken updates the object in place.
    */
   public VlgCredentials credentials;

   /**
    * Token seen at the start of the last refreshSession call; starts as an empty string.
    */
   public String refreshToken;

   /**
    * Static, so refreshes from every instance are serialized, not just those of one client.
    */
   public static final Object refreshLock = new Object();

   public MelrivioAuthClient(VlgCredentials credentials, String url) {
      super();
      String apiUrl;
      String scope;
      String clientId;
      String grantTypeValue;
      String clientSecret;
      String apiKey;
      refreshToken = "";
      // An explicit url wins; otherwise the grant type picks the base URL, and any other grant
      // type gets an empty string.
      if (url == null) {
         switch (credentials.getGrantType().ordinal()) {
            case 3:
               apiUrl = guestBaseUrl;
               break;
            case 2:
               apiUrl = customerBaseUrl;
               break;
            default:
               apiUrl = "";
         }
      } else {
         apiUrl = url;
      }
      this.apiUrl = apiUrl;
      // Ordinal 3 uses the client_credentials grant with guest settings and ordinal 2 uses
      // password with customer settings; any other grant type leaves every value empty.
      switch (credentials.getGrantType().ordinal()) {
         case 3:
            scope = apiConfiguration.getGuestScope();
            clientId = apiConfiguration.getGuestClientId();
            grantTypeValue = "client_credentials";
            clientSecret = apiConfiguration.getGuestClientSecret();
            apiKey = apiConfiguration.getGuestApiKey();
            break;
         case 2:
            scope = apiConfiguration.getCustomerScope();
            clientId = apiConfiguration.getCustomerClientId();
            grantTypeValue = "password";
            clientSecret = apiConfiguration.getCustomerClientSecret();
            apiKey = apiConfiguration.getCustomerApiKey();
            break;
         default:
            scope = "";
            clientId = "";
            grantTypeValue = "";
            clientSecret = "";
            apiKey = "";
            break;
      }
      this.scope = scope;
      this.clientId = clientId;
      this.grantTypeValue = grantTypeValue;
      this.clientSecret = clientSecret;
      this.apiKey = apiKey;
   }

   /**
    * E.g. two requests both read refresh token R1 and queue on the lock; the first refreshes and
    * the token becomes R2, so the second compares R1 with R2, skips the call and uses the new
    * access token.
    */
   public final void refreshSession() {
      String seenToken = this.credentials.getRefreshToken();
      this.refreshToken = seenToken;
      Object lock = refreshLock;
      synchronized (lock) {
         // skip the refresh if another thread already replaced the token meanwhile
         if (seenToken.contentEquals(this.credentials.getRefreshToken())) {
            this.refreshAccessToken();
         }
      }
   }

   /**
    * Exchanges the stored refresh token for a new token pair synchronously. Only a 200 with a body
    * updates the credentials and persists them through the SDK credentials manager. Any other
    * status, or an IOException, returns false and leaves the credentials unchanged.
    */
   public final boolean refreshAccessToken() {
      IdentityApi api = this.createIdentityApi();
      Call<SwgApiToken> call = api.getRefreshAccessToken(this.credentials.getRefreshToken(), this.clientId, this.clientSecret, "refresh_token");

      try {
         retrofit2.Response<SwgApiToken> response = call.execute();
         if (response.code() == 200 && response.body() != null) {
            SwgApiToken tk = response.body();
            this.credentials.update(tk.getAccessToken(), tk.getRefreshToken(), tk.getExpiry());
            MelrivioSdkManager.Credentials_Mgr.storeCredentials(this.credentials);
            return true;
         } else {
            return false;
         }
      } catch (IOException e) {
         (new Object[1])[0] = e.getMessage();
         return false;
      }
   }

   /**
    * Built anew on each call with no auth interceptor or authenticator, so the refresh request
    * itself cannot start another refresh.
    */
   public IdentityApi createIdentityApi() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      if (debugInterceptor != null) {
         StethoInterceptor stethoInterceptor = debugInterceptor;
         builder.addNetworkInterceptor(stethoInterceptor);
      }

      OkHttpClient client = builder.build();
      Retrofit identityRetrofit = new Retrofit.Builder().baseUrl(defaultApiUrl).addConverterFactory(GsonConverterFactory.create()).client(client).build();
      return identityRetrofit.create(IdentityApi.class);
   }

   /**
    * Returns a Retrofit for apiUrl with RxJava2 call adapters and a Gson that handles Joda
    * DateTime. With null credentials, the client adds no auth headers, refresh or retry, and only
    * the timeouts are set.
    */
   public Retrofit createRetrofit(VlgCredentials credentials) {
      GsonBuilder gsonBuilder = new GsonBuilder();
      // DateTime values are written as ISO strings after conversion to UTC and read back with the
      // DateTime string constructor; JSON null maps to Java null in both directions.
      gsonBuilder.registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
         @Override
         public void write(JsonWriter out, DateTime value) throws IOException {
            if (value == null) {
               out.nullValue();
            } else {
               out.value(value.withZone(DateTimeZone.UTC).toString());
            }
         }

         @Override
         public DateTime read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
               in.nextNull();
               return null;
            } else {
               String s = in.nextString();
               return new DateTime(s);
            }
         }
      });
      Gson gson = gsonBuilder.create();
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      if (debugInterceptor != null) {
         StethoInterceptor stethoInterceptor = debugInterceptor;
         builder.addNetworkInterceptor(stethoInterceptor);
      }

      Retrofit.Builder apiRetrofit = new Retrofit.Builder().baseUrl(this.apiUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson));
      // Replaces the instance credentials, so all later refreshes and headers use this object.
      if (credentials != null) {
         this.credentials = credentials;
         builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
               Object[] args = new Object[3];
               args[0] = credentials.getLogin();
               args[1] = (new Duration(null, MelrivioAuthClient.this.credentials.getTokenvalidity())).getStandardSeconds();
               RealInterceptorChain realChain = (RealInterceptorChain) chain;
               args[2] = realChain.request().url().uri().getPath();
               // Client-credentials tokens are never refreshed here; other grant types refresh
               // before sending once the validity time has passed, so requests do not go out with
               // a token already known to be expired.
               if (MelrivioAuthClient.this.credentials.getGrantType() != VlgCredentials.GRANTTYPE.ClientCredentials && MelrivioAuthClient.this.credentials.getTokenvalidity().isBeforeNow()) {
                  MelrivioAuthClient.this.refreshSession();
               }

               Request request = realChain.request();
               Request.Builder requestBuilder = request.newBuilder();
               requestBuilder.header("Accept", "application/json");
               requestBuilder.header("Content-type", "application/json");
               requestBuilder.header("Connection", "close");
               // Read after the possible refresh, so the header carries the newest access token.
               String authorization = "bearer " + MelrivioAuthClient.this.credentials.getAccesstoken();
               requestBuilder.header("Authorization", authorization);
               String apiKey = MelrivioAuthClient.this.apiKey;
               requestBuilder.header("X-API-Key", apiKey);
               requestBuilder.method(request.method(), request.body());
               Request request1 = requestBuilder.build();
               return realChain.proceed(request1);
            }
         });
         // Added after the auth interceptor, so it receives the request with the headers already
         // set.
         builder.addInterceptor(MelrivioSdkManager.Network_Mgr.getNetworkInterceptor(this.credentials));
         // OkHttp calls this when the server answers 401. Returning a request retries with it, and
         // returning null hands the 401 back to the caller.
         builder.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
               (new Object[1])[0] = response.request().url().uri().getPath();
               // give up after the second attempt
               if (MelrivioAuthClient.getRetryCount(MelrivioAuthClient.this, response) >= 2) {
                  // A first 401 has no prior response, so the count is 1 and it is retried; if
                  // that retry is rejected too, its prior response makes the count 2 and null ends
                  // the retries.
                  return null;
               } else if (MelrivioAuthClient.this.credentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
                  // Client-credentials sessions are not refreshed, so their 401 is returned
                  // unchanged.
                  return null;
               } else {
                  // The retry copies the rejected request and replaces only the Authorization
                  // header, using the token as it stands after the refresh attempt.
                  MelrivioAuthClient.this.refreshSession();
                  Request.Builder builder = response.request().newBuilder();
                  String s = Logger.builder("bearer ").append(MelrivioAuthClient.this.credentials.getAccesstoken()).toString();
                  builder.header("Authorization", s);
                  return builder.build();
               }
            }
         });
      }

      // 30000 ms, i.e. 30 seconds, applied to connect, read and write alike.
      long timeout = 30000L;
      builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
      builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
      builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
      OkHttpClient client = builder.build();
      return apiRetrofit.client(client).build();
   }

   /**
    * Static helper through which the authenticator's anonymous class reaches countResponses.
    */
   public static int getRetryCount(MelrivioAuthClient client, Response response) {
      return client.countResponses(response);
   }

   // counts the response and all of its prior responses
   public final int countResponses(Response response) {
      // Starts at 1 for the given response and adds one per link in its priorResponse chain, so a
      // response with two earlier ones gives 3.
      int count = 1;

      Response priorResponse = response.priorResponse();
      while (priorResponse != null) {
         priorResponse = priorResponse.priorResponse();
         count++;
      }

      return count;
   }
}
