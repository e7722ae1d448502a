/*
 * Drives the network framework end to end against HTTP servers running inside the test process. A
 * request is registered, the service start it triggers is replayed by hand, and the test waits
 * while the main looper runs what the worker thread posts. It covers the version check's GET query
 * and reply parsing, the signed statistics POST and the success flag it sets, the error texts of
 * failed requests, and POST bodies in UTF-8.
 */
package net.galrario.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ixrivik.statistics.AppConfig;
import com.ixrivik.statistics.AppMgrActionImpl;
import com.ixrivik.statistics.util.Base64Coder;
import com.ixrivik.updateApp.AppManage;
import com.ixrivik.updateApp.AppRequestInfo;
import com.ixrivik.updateApp.AppVersionInfo;
import com.ixrivik.updateApp.PhoneInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

	/**
	 * Every server started here; tearDown stops them so their ports and threads do not outlive the
	 * test.
	 */
	private final List<HttpServer> servers = new ArrayList<HttpServer>();
	/**
	 * The handler writes these on the server's thread and the test reads them on its own, hence
	 * volatile. Each request overwrites them.
	 */
	private volatile String method;
	private volatile String query;
	private volatile String body;
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		for (HttpServer server : servers) {
			// A delay of 0 stops the server at once, without waiting for exchanges in progress.
			server.stop(0);
		}
	}

	/** A local server that gives every request the status and reply; returns its address. */
	private String serve(final int status, final String reply) throws IOException {
		// Port 0 lets the system pick a free port, read back below from getAddress. A backlog of 0
		// means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			query = exchange.getRequestURI().getRawQuery();
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			// The length is that of the UTF-8 bytes, not the string. An empty reply passes 0,
			// which the server treats as a chunked body of unknown length, and it ends empty when
			// the exchange closes.
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		servers.add(server);
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The host's part: starts the service that NetworkEngine asked for. */
	private void runStartedService() {
		// Robolectric only records startService calls, so the recorded intent is used to build the
		// service and call onStartCommand, which starts the worker thread.
		Robolectric.buildService(NetHandleService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
	}

	/** Lets the main looper run what the worker thread posts until done holds. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Gives up after twenty seconds. idle() runs the tasks the worker thread has posted to the
		// main looper.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Map<String, String> form(String text) throws Exception {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			// Every pair must contain '='. A limit of 2 keeps any later '=' signs inside the
			// value.
			String[] nameValue = pair.split("=", 2);
			fields.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
		}
		return fields;
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			// Formatter prints a negative byte as unsigned for %x, so this matches MD5Encryption's
			// masked form.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static String unbase64(String text) {
		return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
	}

	@Test
	public void versionCheckSendsPhoneInfoAndParsesTheReply() throws Exception {
		String url = serve(200, "[{\"SOFT_VER_NUMBER\":\"2.1\",\"SOFT_Download_PATH\":\"http://127.0.0.1/app.apk\",\"FORCE_UPDATE\":\"1\"}]");
		PhoneInfo phone = new PhoneInfo();
		phone.setOsName("android");
		phone.setOsVersion("15 Beta");
		phone.setScreenW_H("480*800");
		phone.setImei("123456789012345");
		phone.setPhoneNum("13800138000");
		AppRequestInfo appInfo = new AppRequestInfo();
		// The query the server sees starts right after this '?', as the assertion below shows.
		appInfo.setRequestURL(url + "update?");
		appInfo.setPhoneInfo(phone);

		final AppManage manage = new AppManage();
		manage.checkVersion(app, appInfo);
		runStartedService();
		// Becomes true once AppManage has parsed the reply and stored the version info.
		await(() -> manage.getmAppVersionInfo() != null);

		assertEquals("GET", method);
		// The space in the version arrives as '+' and the '*' unescaped. The device id travels as
		// emei, and the app and channel ids are appended after the phone details.
		assertEquals("os=android&osNo=15+Beta&res=480*800&emei=123456789012345&phone=13800138000"
				+ "&softId=YOUR_APP_ID&ChannelId=YOUR_CHANNEL_ID", query);
		AppVersionInfo info = manage.getmAppVersionInfo();
		assertEquals("2.1", info.getNewVersion());
		assertEquals("http://127.0.0.1/app.apk", info.getDownloadURL());
		assertEquals("1", info.getUpdateFlag());
	}

	@Test
	public void statisticsReportIsSignedAndItsReplySetsTheFlag() throws Exception {
		// statisticsURL is a static field, so the finally block puts it back for the other tests.
		String shipped = AppConfig.statisticsURL;
		final SharedPreferences settings = app.getSharedPreferences("CONFIG_INFO", Context.MODE_PRIVATE);
		// A newer platform refuses the device id and the phone number to an ordinary app.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		try {
			// A reply of "0" must set success_flag, as the wait below shows.
			AppConfig.statisticsURL = serve(200, "0") + "stat";
			AppMgrActionImpl.getmAppMgrActionImpl().statistics(app, false);
			runStartedService();
			await(() -> settings.getBoolean("success_flag", false));

			assertEquals("POST", method);
			Map<String, String> fields = form(body);
			assertEquals("YOUR_APP_ID", fields.get("softId"));
			assertEquals("YOUR_CHANNEL_ID", fields.get("ChannelId"));
			assertEquals("android", fields.get("os"));
			assertEquals("000000000000000", fields.get("emei"));
			assertEquals("", fields.get("phone"));
			// Each signing field travels as Base64. Decoded, api_key is the key itself and
			// timestamp is a time in milliseconds, which must lie within a minute of now.
			assertEquals(AppConfig.API_KEY, unbase64(fields.get("api_key")));
			String times = unbase64(fields.get("timestamp"));
			assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(times)) < 60000);
			// A server checking the signature has to hash in this exact order, with the inner
			// digest inserted as 32 lowercase hex characters.
			assertEquals(md5(AppConfig.API_KEY + md5(AppConfig.PUB_KEY + times) + times + AppConfig.PUB_KEY),
					unbase64(fields.get("api_sig")));

			// Once reported, a report that is not to be repeated sends nothing.
			AppMgrActionImpl.getmAppMgrActionImpl().statistics(app, false);
			// No recorded start means the second call did not even register a request.
			assertNull(shadowOf(app).getNextStartedService());

			AppConfig.statisticsURL = serve(200, "1") + "stat";
			// Passing true forces a new report although the flag is set. The "1" reply must then
			// clear the flag, and waiting with a default of true means a missing key does not
			// count as cleared.
			AppMgrActionImpl.getmAppMgrActionImpl().statistics(app, true);
			runStartedService();
			await(() -> !settings.getBoolean("success_flag", true));
		} finally {
			AppConfig.statisticsURL = shipped;
		}
	}

	/** Sends a GET through the engine and returns the error text that reaches onFinish. */
	private String finishError(String url) throws Exception {
		return finishError(new NetworkRequestMsg(url, NetworkRequestMsg.GET, null, false, null, 0));
	}

	private String finishError(NetworkRequestMsg msg) throws Exception {
		// A one-element array lets the anonymous handler pass the error back to this method.
		final String[] error = new String[1];
		final DoRequestHandle handle = new DoRequestHandle() {
			public NetworkData handleInputStream(InputStream is) {
				// Returns an empty item, since only the error text is checked.
				return new NetworkData();
			}
			public void onUpdateData(NetworkData data) {
			}
			public void afterUpdateData() {
			}
			public void onFinish(String errorText, NetworkData data) {
				error[0] = errorText;
			}
		};
		NetworkEngine.getInstance().parseNetworkRequest(app, msg, handle);
		runStartedService();
		// The test waits on the handle's finish flag rather than on error[0], because a successful
		// request leaves the error null.
		await(handle::isMyFinishProcessed);
		return error[0];
	}

	@Test
	public void failedRequestsEndInOnFinishWithTheirError() throws Exception {
		assertEquals(NetworkError.NODATA, finishError(serve(500, "") + "missing"));

		// A port is bound and released at once, so connecting to it is refused.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		assertEquals(NetworkError.CONNECT_ERROR, finishError("http://127.0.0.1:" + port + "/"));

		// The shipped statistics address, passed on undecoded.
		assertEquals(NetworkError.ADDRESS_ILLEGAL, finishError(Base64Coder.decodeString(AppConfig.statisticsURL)));
	}

	@Test
	public void postBodyIsSentAsUtf8() throws Exception {
		Parameter param = new Parameter();
		param.setBody("联系人 Zhang");
		// A null error means success, and the server must have read back the same text, Chinese
		// characters and space included.
		assertNull(finishError(new NetworkRequestMsg(serve(200, "") + "body", NetworkRequestMsg.POST, param, false, null, 0)));
		assertEquals("联系人 Zhang", body);
	}
}
