/*
 * Runs HTTP requests on a fixed worker pool and reports each outcome to a ByteResponseCallback on
 * the Android main thread. The public get overloads go through request, which checks the URL and
 * timeout and then calls requestInternal. requestInternal queues the before callback, opens the
 * connection on the calling thread and hands the I/O to the executor. The worker configures the
 * connection, writes any body and branches on the status code. A 200 delivers the bytes, a 302
 * re-enters requestInternal with the new URL, and any other status or an exception delivers an
 * error code, each followed by after.
 */
package com.bradetro.sdk.network;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.analytics.EventType;
import com.bradetro.sdk.core.others.ErrorCodes;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ParamBuilder;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

/**
 * 网络请求客户端
 * 描述：提供GET/POST请求能力，支持超时与线程池，内置并发数可配置
 */
public final class NetworkClient {

	/**
	 * Decoded once at class load and used as the log tag for entry and setup-failure messages.
	 */
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	// 主线程 handler，用于回调
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	// 状态位
	private static int state = 0;

	// 默认超时时长（毫秒）
	public static final int timeoutMs = 30*1000;

	// 默认线程池大小（从配置读取，若配置缺失则使用 4）
	public static final int defaultPoolSize = 4;

	// 固定尺寸线程池（避免创建过多网络线程）
	private static final ExecutorService executor;
	static {
		// The pool size is fixed for the life of the process because it is read only in this
		// static initializer.
		int poolSize;
		try {
			// 尝试读取配置中心的并发线程数
			poolSize = APConfigManager.getInstance().getConfig().getNetworkThreadCount();
		} catch (Exception ignore) {
			// Any exception from the config lookup falls back to 4 threads.
			poolSize = 4; // 安全兜底
		}
		// Zero or negative configured counts are clamped, so a config value of 0 or -3 yields a
		// single-thread pool.
		if (poolSize <= 0) poolSize = 1;
		LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+poolSize);
		// Every thread comes from NetworkThreadFactory, so all workers share one name, are
		// non-daemon and run at normal priority.
		executor = Executors.newFixedThreadPool(poolSize, new NetworkThreadFactory());
	}

	private static void setState(int s) { state = s; }

	/**
	 * A null header map is passed on, and it makes the worker skip header setup.
	 */
	public static void get(String url , ByteResponseCallback callback){
		get(url, null , callback);
	}

	/**
	 * GET 请求（带可选Headers）
	 */
	public static void get(String url, Map<String , String> headers, ByteResponseCallback callback){
		// Always uses the 30000 ms default, since request only replaces timeouts below 100.
		request(url , headers, timeoutMs, callback);
	}

	/**
	 * GET 请求（自定义超时，默认无 Headers）
	 */
	private static void getWithTimeout(String url, int timeout, ByteResponseCallback callback){
		// request replaces values below 100 with the 30000 default: 50 becomes 30000, while 100
		// stays 100.
		request(url, null, timeout, callback);
	}

	/**
	 * 统一请求入口（GET）
	 * 校验URL，调用requestInternal
	 */
	private static void request(String url , Map<String,String> headers, int timeout,  ByteResponseCallback callback){

		// 空值或非法URL，直接回调失败
		if( CoreUtils.isEmpty(url) || !isValidUrl(url) ){
			// The failure is posted without a matching before callback, because postBefore runs
			// only inside requestInternal.
			postFailure(callback , 59994);
			return;
		}

		// 超时下限保护：不小于 100ms，否则回退默认超时
		int finalTimeout = timeout < 100 ? timeoutMs : timeout;

		// GET 不携带 body，使用默认代理设置
		requestInternal(url, /*body*/ null, headers, finalTimeout, /*noProxy*/ false, callback);
	}

	/**
	 * POST 请求
	 */
	private static void post(String url, byte[] body, Map<String,String> headers,  ByteResponseCallback callback){

		// Same empty and pattern check as request, giving the same code 59994.
		if( CoreUtils.isEmpty(url) || !isValidUrl(url)  ){
			postFailure(callback , 59994);
			return;
		}

		// POST ignores any caller timeout and always uses the default.
		int finalTimeout = timeoutMs;

		requestInternal(url, body, headers, finalTimeout, /*noProxy*/ false, callback);
	}

	/**
	 * 将成功结果切到主线程回调
	 */
	private static void postSuccess(ByteResponseCallback callback, byte[] result){
		// A null callback makes the whole result silently dropped.
		if( callback != null ){
			mainHandler.post(() -> {
				callback.success(result);
				callback.after();
			});
		}
	}

	/**
	 * 将失败结果切到主线程回调
	 */
	private static void postFailure(ByteResponseCallback callback, int errorCode){
		if( callback != null ){
			mainHandler.post(() -> {
				callback.fail(errorCode, ErrorCodes.getErrorMsg(errorCode));
				callback.after();
			});
		}
	}

	/**
	 * 实际请求逻辑
	 * - 设置方法、超时、headers
	 * - 发送 body（POST）
	 * - 处理 200 与 302 重定向
	 * - 成功读取字节流并回调，失败记录并回调错误
	 */
	public static void requestInternal(String url, byte[] body, Map<String,String> headers, int timeout, boolean noProxy, ByteResponseCallback callback){

		// Queued on the main looper ahead of any result post, so before runs ahead of success or
		// fail for this call.
		postBefore(callback);

		// Used only to correlate log lines for this request.
		final int requestId = newRequestId(url);
		try{

			LogUtils.d(TAG , String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId, body == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headers + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + noProxy);

			// Opening happens on the caller's thread, so a malformed URL or open error lands in
			// the outer catch and fails with 59999 without touching the pool.
			final HttpURLConnection connection = openConnection2(url, noProxy);

			// 在线程池中执行实际网络IO
			executor.execute(new Runnable() {
				@SuppressLint("DefaultLocale")
				@Override
				public void run() {

					// The outer try only exists so the finally can disconnect on every exit path
					// of the worker.
					try{

						InputStream inputStream;
						try{

							// 设置请求方法
							if( body != null ){
								// The method string differs by branch, one for a non-null body
								// with output enabled and one for a null body with output
								// disabled.
								connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
								connection.setDoOutput(true);
							}else{
								connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
								connection.setDoOutput(false);
							}

							// 超时设置
							connection.setConnectTimeout(timeout);
							// The same value bounds both the connect phase and each read.
							connection.setReadTimeout(timeout);

							connection.setDoInput(true);
							connection.setUseCaches(false);
							// Automatic redirects are off, so only a 302 is followed, by the
							// explicit branch below; other 3xx codes fall to the generic failure.
							connection.setInstanceFollowRedirects( false );

							// Headers
							if( headers != null && headers.size() != 0 ){
								// addRequestProperty appends rather than replaces, so a key set
								// earlier on the connection keeps both values.
								for(Map.Entry<String,String> entry : headers.entrySet()){
									connection.addRequestProperty(entry.getKey(), entry.getValue());
								}
							}

							// 请求体
							if( body != null  ){
								// The write sends the whole body at once; the stream is left for
								// the connection to flush when the response is requested.
								connection.getOutputStream().write(body);
							}

							// getResponseCode sends the request and waits for the status, so
							// timeouts and connect errors surface here as exceptions.
							int responseCode = connection.getResponseCode();
							if( responseCode == HttpURLConnection.HTTP_OK){

								// 成功读取
								inputStream = connection.getInputStream();
								// readBytes returns null on a read error, and calling toByteArray
								// on that throws inside this try, giving 59997.
								byte[] responseData = readBytes(inputStream).toByteArray();

								if( responseData != null ){
									LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) , String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId));
									notifySuccess(callback, responseData);
									return;
								}

							} else if( responseCode == HttpURLConnection.HTTP_MOVED_TEMP ){

								// 处理 302 临时重定向
								String redirectUrl = connection.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{}));
								// An empty or missing redirect header counts as failure 59998
								// instead of a retry.
								if( CoreUtils.isNotEmpty(redirectUrl)){
									connection.disconnect();
									// The redirect runs a fresh requestInternal with the same
									// body, headers and timeout, which posts another before and
									// gets a new request id.
									requestInternal(redirectUrl, body, headers, timeout, noProxy, callback);
								} else {
									notifyFailure(callback, 59998);
								}
								return;

							} else {

								LogUtils.d( StringDecoder.decode(new byte[]{}, new byte[]{}) , String.format( StringDecoder.decode(new byte[]{}, new byte[]{}) ,requestId) + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode );
								// Any status other than 200 or 302, such as 404 or 500, maps to
								// 59998.
								notifyFailure(callback , 59998);
								return;
							}

						} catch (Exception e) {

							// 异常直接失败回调
							LogUtils.w( StringDecoder.decode(new byte[]{}, new byte[]{}) , String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId) , e);
							// Any exception from configuration, writing or reading maps to 59997.
							notifyFailure(callback, 59997);
							return;

						}

						// 未取得响应数据时，读取响应内容并上报
						try {
							LogUtils.d( StringDecoder.decode(new byte[]{}, new byte[]{}) , String.format( StringDecoder.decode(new byte[]{}, new byte[]{}) ,requestId) + StringDecoder.decode(new byte[]{}, new byte[]{}));
							// The response body is decoded with a charset name obtained from
							// StringDecoder.
							String errorString = readBytes(inputStream).toString(StringDecoder.decode(new byte[]{}, new byte[]{}));

							// 上报请求地址与响应内容
							EventTracker.track(EventType.U, ParamBuilder.build(new String[]{}, new Object[]{url , errorString }));

							// Sent only after the tracking call; if reading or tracking throws,
							// the empty catch drops it.
							notifyFailure(callback, 59999);

						} catch (Exception ignored) {
						}

					}finally {

						// 关闭连接
						if( connection != null ){
							try {
								// Runs after every branch above, including the redirect, whose own
								// request already opened a separate connection.
								connection.disconnect();
							}catch (Exception e){
								LogUtils.w( StringDecoder.decode(new byte[]{}, new byte[]{}) , String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId) , e);
								notifyFailure(callback, 59997);
							}
						}
					}
				}
			});


		}catch (Exception e){
			// Reached when opening the connection or submitting to the executor throws, for
			// example a rejected task.
			LogUtils.v(TAG , String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId) + e.toString());
			postFailure(callback, 59999);
			return;
		}

	}

	/**
	 * 轻量URL校验
	 */
	private static boolean isValidUrl(String url){
		// The pattern is recompiled on every call.
		String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(url).matches();
	}

	/**
	 * 打开连接，可选择不走代理
	 */
	private static HttpURLConnection openConnection2(String url, boolean noProxy) throws Exception {
		HttpURLConnection connection;
		if( noProxy ){
			// NO_PROXY bypasses any system proxy; all call sites shown pass false, so they use the
			// default proxy selection.
			connection = (HttpURLConnection) new URL(url).openConnection(java.net.Proxy.NO_PROXY);
		}else{
			connection = (HttpURLConnection) new URL(url).openConnection();
		}
		return connection;
	}

	/**
	 * 以下为字节流/请求id工具：
	 * - newRequestId：生成请求唯一ID
	 * - notifySuccess/notifyFailure：主线程回调
	 * - readBytes/copyStream：InputStream → ByteArrayOutputStream
	 */

	private static void postBefore(ByteResponseCallback callback){
		if( callback != null){
			// A method reference posts before alone, with no after.
			mainHandler.post(callback::before);
		}
	}

	public static void notifySuccess(ByteResponseCallback callback, byte[] response){
		if( callback != null){
			// Same pairing as postSuccess: success then after, both on the main thread.
			mainHandler.post(() -> {
				callback.success(response);
				callback.after();
			});
		}
	}

	public static void notifyFailure(ByteResponseCallback callback, int code){
		if( callback != null){
			mainHandler.post(() -> {
				callback.fail( code, ErrorCodes.getErrorMsg(code));
				callback.after();
			});
		}
	}

	public static int newRequestId(String url){
		// A fresh random UUID is appended each time, so repeated requests to one URL get differing
		// ids; as a 32-bit hash the id is not guaranteed unique.
		String tempUrl = url + UUID.randomUUID().toString();
		return tempUrl.hashCode();
	}

	public static ByteArrayOutputStream readBytes(InputStream inputStream){
		return copyStream( inputStream );
	}

	/**
	 * 固定边界的复制方式：使用 1024 字节缓冲，读取循环直到 -1
	 * 出现异常时打印并返回 null
	 */
	private static ByteArrayOutputStream copyStream(InputStream inputStream){
		// A null stream yields null, as does an IOException during reading.
		if (inputStream == null) {
			return null;
		}
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[ 1024 ];
			for(;;) {
				// read may return fewer than 1024 bytes, so only rsz bytes are copied; -1 ends the
				// loop.
				int rsz = inputStream.read(buffer, 0, buffer.length);
				if (rsz < 0)
					break;
				outputStream.write(buffer, 0, rsz);
			}
			return outputStream;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally {
			// The input stream is closed on every path, so callers cannot read it again
			// afterwards.
			if( inputStream != null ){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 自定义线程工厂（非守护线程，普通优先级）
	 */
	public static final class NetworkThreadFactory implements ThreadFactory {

		private final ThreadGroup threadGroup;
		private final String threadName;


		public NetworkThreadFactory(){
			SecurityManager securityManager = System.getSecurityManager();
			// With a SecurityManager its group is used, otherwise the group of the thread building
			// the pool.
			threadGroup = (null != securityManager ) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
			threadName = StringDecoder.decode(new byte[]{}, new byte[]{});
		}

		@Override
		public Thread newThread(Runnable runnable) {
			// Stack size 0 means the platform default.
			Thread thread = new Thread(threadGroup , runnable, threadName, 0);
			if( thread.isDaemon() ){
				thread.setDaemon(false);
			}
			if( thread.getPriority() != Thread.NORM_PRIORITY ){
				thread.setPriority(Thread.NORM_PRIORITY);
			}
			return thread;
		}
	}

}
