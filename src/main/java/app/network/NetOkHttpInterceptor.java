/*
 * Wraps each OkHttp exchange it intercepts so that listeners, a forced cache and the shared
 * running-call list hook in. The request body is wrapped with the upload listeners tagged on the
 * request, and a CacheMode tag decides how the cache and the network combine. The call is added to
 * NetConfig.runningCalls before any work. It is removed in the finally block, or by the cleaner of
 * the wrapped body when the response has one. Low-level failures are rethrown as typed exceptions
 * that carry the request.
 */
package app.network;

import com.drake.net.body.NetRequestBody;
import com.drake.net.body.NetResponseBody;

import com.drake.net.cache.CacheMode;
import com.drake.net.cache.ForceCache;

import com.drake.net.NetConfig;

import com.drake.net.tag.NetTag;

import com.drake.net.exception.HttpFailureException;
import com.drake.net.exception.NetConnectException;
import com.drake.net.exception.NetException;
import com.drake.net.exception.NetSocketTimeoutException;
import com.drake.net.exception.NetUnknownHostException;
import com.drake.net.exception.NoCacheException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class NetOkHttpInterceptor implements Interceptor {
   public static final NetOkHttpInterceptor INSTANCE = new NetOkHttpInterceptor();

   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request originalRequest = chain.request();
      RequestBody originalBody = originalRequest.body();
      NetRequestBody newBody;
      if (originalBody != null) {
         ConcurrentLinkedQueue uploadListeners = originalRequest.tag(NetTag.UploadListeners.class);
         newBody = new NetRequestBody(originalBody, uploadListeners);
      } else {
         newBody = null;
      }

      // A per-request ForceCache tag takes priority over the global NetConfig.forceCache. If both
      // are null there is no forced cache, and the request goes straight to the network.
      ForceCache strategy = originalRequest.tag(ForceCache.class);
      if (strategy == null) {
         strategy = NetConfig.forceCache;
      }

      CacheMode mode = originalRequest.tag(CacheMode.class);
      Request.Builder builder = originalRequest.newBuilder();
      // OkHttp's own cache is told to neither read nor store only when both a forced cache and a
      // mode are set. With either one missing, the request keeps its original cache control.
      if (strategy != null && mode != null) {
         builder.cacheControl((new CacheControl.Builder()).noCache().noStore().build());
      }

      // Rebuilding with the original method keeps the HTTP verb while swapping in the
      // listener-wrapped body; a null body stays null.
      Request request = builder.method(originalRequest.method(), newBody).build();
      Response response = null;

      try {
         addRunningCall(chain);
         if (strategy == null) {
            response = chain.proceed(request);
         } else {
            // A null mode yields -1, and a mode with no entry in the table yields 0. Both reach
            // the default branch, which only calls the network. For example, READ maps to 1 and
            // never touches the network.
            int modeCase = mode == null ? -1 : CacheModeMapping.VALUES[mode.ordinal()];
            switch (modeCase) {
            case 1:
               response = strategy.get(request);
               if (response == null) {
                  throw new NoCacheException(request, null, null);
               }
               break;
            // READ_THEN_REQUEST: a cache hit is returned as is. On a miss, the network response is
            // passed through put and put's result is returned.
            case 2:
               response = strategy.get(request);
               if (response == null) {
                  response = strategy.put(chain.proceed(request));
               }
               break;
            // REQUEST_THEN_READ: any Exception from the network call or from put leads to the
            // cache fallback below.
            case 3:
               try {
                  response = strategy.put(chain.proceed(request));
               } catch (Exception e) {
                  // The network failed, so fall back to the cache.
                  response = strategy.get(request);
                  if (response == null) {
                     throw new NoCacheException(request, null, null);
                  }
               }
               break;
            case 4:
               response = strategy.put(chain.proceed(request));
               break;
            default:
               response = chain.proceed(request);
            }
         }

         // When the response has a body, the cleaner given to NetResponseBody takes over removal
         // from runningCalls, so the finally block skips it.
         ResponseBody responseBody = response.body();
         NetResponseBody newResponseBody;
         if (responseBody != null) {
            ConcurrentLinkedQueue downloadListeners = request.tag(NetTag.DownloadListeners.class);
            Function0 cleaner = new Function0() {
               @Override
               public Object invoke() {
                  removeRunningCall(chain);
                  return Unit.INSTANCE;
               }
            };
            newResponseBody = new NetResponseBody(responseBody, downloadListeners, cleaner);
         } else {
            newResponseBody = null;
         }

         response = response.newBuilder().body(newResponseBody).build();
         return response;
      } catch (SocketTimeoutException e) {
         throw new NetSocketTimeoutException(request, e.getMessage(), e);
      } catch (ConnectException e) {
         throw new NetConnectException(request, null, e);
      } catch (UnknownHostException e) {
         throw new NetUnknownHostException(request, e.getMessage(), null);
      } catch (NetException e) {
         throw e;
      } catch (Throwable e) {
         throw new HttpFailureException(request, null, e);
      } finally {
         // A response with a body leaves the removal to the body's cleaner.
         if ((response != null ? response.body() : null) == null) {
            removeRunningCall(chain);
         }
      }
   }

   /**
    * Each call adds a new weak reference, so the list alone does not keep a Call reachable. Each
    * add is meant to be matched by one removeRunningCall.
    */
   public static void addRunningCall(Interceptor.Chain chain) {
      NetConfig.runningCalls.add(new WeakReference<>(chain.call()));
   }

   /**
    * Removes only the first entry whose Call equals this chain's call, then stops. Cleared
    * references met before that entry are pruned, while cleared ones after it stay for a later
    * pass.
    */
   public static void removeRunningCall(Interceptor.Chain chain) {
      Iterator<WeakReference<Call>> iterator = NetConfig.runningCalls.iterator();
      Intrinsics.checkNotNullExpressionValue(iterator, "NetConfig.runningCalls.iterator()");

      while (iterator.hasNext()) {
         Call call = iterator.next().get();
         if (call == null) {
            iterator.remove();
            continue;
         }
         if (call.equals(chain.call())) {
            iterator.remove();
            break;
         }
      }
   }

   // Maps cache mode ordinals to the cases handled in intercept.
   public static final class CacheModeMapping {
      public static final int[] VALUES;

      static {
         // Entries start at 0, so a constant given no case here falls to the default branch. Each
         // NoSuchFieldError guard leaves its entry at 0 when that constant is absent at run time.
         int[] values = new int[CacheMode.values().length];
         try {
            values[CacheMode.READ.ordinal()] = 1;
         } catch (NoSuchFieldError e) {}
         try {
            values[CacheMode.READ_THEN_REQUEST.ordinal()] = 2;
         } catch (NoSuchFieldError e) {}
         try {
            values[CacheMode.REQUEST_THEN_READ.ordinal()] = 3;
         } catch (NoSuchFieldError e) {}
         try {
            values[CacheMode.WRITE.ordinal()] = 4;
         } catch (NoSuchFieldError e) {}
         VALUES = values;
      }
   }
}
