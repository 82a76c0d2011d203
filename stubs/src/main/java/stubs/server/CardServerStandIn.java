// Stand-in for the card company's app card server (a billing service that can't be had here):
// a plain HTTP server on loopback that answers the app's requests in the form that its response
// classes parse, computed from each request.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Start it with {@link #start()} (returns the port and sets the setting {@code smartpay.server.url}
 * that the app's connector reads), stop it with {@link #stop()}.
 * <p>
 * Requests are told apart by the header {@code X-Api-Name} (the request class's simple name).
 * A plain request comes as the JSON of its fields; a secure one as JSON {@code deviceId}, {@code encData}
 * (its JSON, AES/CBC/PKCS5 with a zero IV under the device id twice, cut or padded to 32
 * characters with '0'), and gets its reply encrypted the same way as {@code {"encData": ...}}.
 * Replies carry {@code resultCode} (0 is success) and {@code resultMsg}.
 */
public class CardServerStandIn {

	public static final String SETTING = "smartpay.server.url";
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static HttpServer server;
	private static String publicKey;
	/** the same key's modulus and public exponent in hex, as the app info reply carries them */
	private static String publicKeyMod;
	private static String publicKeyExp;
	/** the secure keypad's key (NPublicKey): 72 hex digits, the length the keypad takes */
	private static String keypadKey;
	/** the private half of the keypad's key (an X25519 pair, as the keypad agrees its key), which opens what the keypad sends */
	private static byte[] keypadPrivateKey;
	/**
	 * The card company's records of the cards it issued: card id to expiry (YYMM), CVC and the
	 * first 4 digits of the card password. The ids are those that can be added to the app card
	 * (ListBrareLiaRequest2).
	 */
	private static final Map<String, String[]> issuedCards = new LinkedHashMap<String, String[]>();
	static {
		issuedCards.put("101", new String[] {"2811", "415", "1357"});
		issuedCards.put("102", new String[] {"2903", "862", "2468"});
		issuedCards.put("103", new String[] {"3007", "239", "9024"});
	}
	/** payment password per card id ("" for all cards), set by AddPayPwd; with none set any password passes */
	private static final Map<String, String> payPasswords = new LinkedHashMap<String, String>();
	private static final Map<String, Integer> errorCounts = new LinkedHashMap<String, Integer>();
	/** the payments made (PayCard..., UfcPayCard...): transaction id to the card id that the payment named */
	private static final Map<String, String> payments = new LinkedHashMap<String, String>();
	/** the cards added to the app card (AddConvCard), listed by GetListBrareLia */
	private static final java.util.Set<Integer> cards = new java.util.LinkedHashSet<Integer>();
	/** whether each device receives push messages (UpdIsPush), 1 until it says otherwise */
	private static final Map<String, Integer> pushStates = new LinkedHashMap<String, Integer>();
	/** the card that each device's phone card (VCP) uses (UpdVcpMainCard) */
	private static final Map<String, String> vcpMainCards = new LinkedHashMap<String, String>();
	/** the transactions with an ARS (phone) authentication under way (ArsCardRequest): transaction id to card id */
	private static final Map<String, String> arsCalls = new LinkedHashMap<String, String>();
	/** the T-money gifts started (TmoneySendGiftInit): ECR transaction id to the gift's fields, with the device */
	private static final Map<String, JSONObject> giftsStarted = new LinkedHashMap<String, JSONObject>();
	/** the T-money gifts paid (TmoneySendGiftComp...), in order, each with its device and date, for TmoneyGetGiftHistory */
	private static final java.util.List<JSONObject> giftsSent = new java.util.ArrayList<JSONObject>();
	/** the private half of the key that ReqAppInfo hands out (pubKeyMod/pubKeyExp), which opens the watch's PIN keys */
	private static java.security.PrivateKey privateKey;
	/** the key of the TrustZone OTP issued to each device (IssueTzotp), which MrtCtsTzotp checks codes with */
	private static final Map<String, byte[]> tzotpKeys = new LinkedHashMap<String, byte[]>();
	/** failed certificate-service checks (wrong OTP code or card details) per device */
	private static final Map<String, Integer> mrtFails = new LinkedHashMap<String, Integer>();
	/** the security events the app reports (AddSecurityLog): device, app and error code */
	private static final java.util.List<String> securityLogs = new java.util.ArrayList<String>();
	/** the card company's events (title to the path of its page here), listed as banners by GetEventBanner */
	private static final Map<String, String> events = new LinkedHashMap<String, String>();
	/** the ids of the notices that the card company has posted, listed by GetListNotice */
	private static final java.util.List<Integer> notices = new java.util.ArrayList<Integer>();
	/** the fan club's banners: content kind code to content (a page address, a phone number), shown in that order */
	private static final Map<String, String> fanClubBanners = new LinkedHashMap<String, String>();
	/** the fan club agreements given on a payment's result (FacClubAgreeMain), per customer (its encrypted customer number, else the device) */
	private static final Map<String, JSONObject> fanClubAgreements = new LinkedHashMap<String, JSONObject>();
	static {
		events.put("Spring event", "/event/1");
		events.put("Point event", "/event/2");
		notices.add(31);
		notices.add(32);
		fanClubBanners.put("04", "/sclub/benefit");
		fanClubBanners.put("05", "/sclub/event");
	}

	public static synchronized int start() throws IOException {
		if (server != null) {
			return server.getAddress().getPort();
		}
		try {
			KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
			gen.initialize(1024);
			java.security.KeyPair pair = gen.generateKeyPair();
			java.security.PublicKey key = pair.getPublic();
			privateKey = pair.getPrivate();
			publicKey = Base64.getEncoder().encodeToString(key.getEncoded());
			publicKeyMod = ((java.security.interfaces.RSAPublicKey) key).getModulus().toString(16);
			publicKeyExp = ((java.security.interfaces.RSAPublicKey) key).getPublicExponent().toString(16);
			// whole bytes in hex, as the app reads them (two digits a byte)
			publicKeyMod = (publicKeyMod.length() % 2 == 0 ? "" : "0") + publicKeyMod;
			publicKeyExp = (publicKeyExp.length() % 2 == 0 ? "" : "0") + publicKeyExp;
			// the keypad's key text: the first four bytes of the key's SHA-256, then the raw X25519 key
			byte[][] keypadPair = new com.melvivio.NSafer().GenerateKeypair();
			keypadPrivateKey = keypadPair[1];
			byte[] keypadId = MessageDigest.getInstance("SHA-256").digest(keypadPair[0]);
			byte[] keypad = new byte[36];
			System.arraycopy(keypadId, 0, keypad, 0, 4);
			System.arraycopy(keypadPair[0], 0, keypad, 4, 32);
			StringBuilder hex = new StringBuilder();
			for (byte b : keypad) {
				hex.append(String.format("%02x", b & 0xff));
			}
			keypadKey = hex.toString();
		} catch (Exception e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
		int port = server.getAddress().getPort();
		System.setProperty(SETTING, "http://127.0.0.1:" + port);
		return port;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			System.clearProperty(SETTING);
		}
		keypadPrivateKey = null;
		payPasswords.clear();
		errorCounts.clear();
		payments.clear();
		cards.clear();
		pushStates.clear();
		vcpMainCards.clear();
		arsCalls.clear();
		giftsStarted.clear();
		giftsSent.clear();
		privateKey = null;
		tzotpKeys.clear();
		mrtFails.clear();
		securityLogs.clear();
		fanClubAgreements.clear();
	}

	/** The card that the payment of a transaction named (null if none was made). */
	public static synchronized String paidWith(String tranId) {
		return payments.get(tranId);
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String reply;
		try {
			String api = exchange.getRequestHeaders().getFirst("X-Api-Name");
			JSONObject body = new JSONObject(readAll(exchange.getRequestBody()));
			boolean secure = body.has("encData");
			String deviceId = body.optString("deviceId");
			JSONObject req = secure ? new JSONObject(crypt(Cipher.DECRYPT_MODE, deviceId, body.getString("encData"))) : body;
			String answer = answer(api == null ? "" : api, req, deviceId).toString();
			if (secure) {
				JSONObject wrapped = new JSONObject();
				wrapped.put("encData", crypt(Cipher.ENCRYPT_MODE, deviceId, answer));
				reply = wrapped.toString();
			} else {
				reply = answer;
			}
		} catch (Exception e) {
			reply = "{\"resultCode\":9000,\"resultMsg\":\"bad request: " + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}";
		}
		byte[] out = reply.getBytes(UTF8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static JSONObject answer(String api, JSONObject req, String deviceId) throws Exception {
		JSONObject res = new JSONObject();
		res.put("resultCode", 0);
		res.put("resultMsg", "OK");
		if (api.equals("GetEncryptKeyRequest")) {
			res.put("encStampClnn", digest("clnn:" + deviceId));
		} else if (api.equals("NPublicKeyRequest")) {
			res.put("pubKey", keypadKey);
		} else if (api.equals("EditMainCardRequest")) {
			res.put("resultMsg", "main card " + req.optString("cardID"));
		} else if (api.equals("AddPayPwdRequest")) {
			payPasswords.put(req.optString("cardID"), req.optString("smartPwd"));
		} else if (api.equals("ChargePaymentRequest") || api.equals("GitgPaymentRequest")) {
			// a prepaid card's charge (or its gift to a phone number): the amount asked for is paid
			// to the store named, once the card's payment password matches (or the ARS call it names was made)
			String cardId = req.optString("cardID");
			String arsTranId = req.optString("arsTranId");
			boolean arsMade = arsTranId.length() > 0 && arsCalls.remove(arsTranId) != null;
			if (!arsMade && refusePassword(res, cardId, req.optString("smartPwd"))) {
				return res;
			}
			res.put("cardNum", "****-****-****-" + pad4(cardId));
			res.put("cardNick", "card " + cardId);
			res.put("storeName", req.optString("storeName"));
			res.put("payAmount", req.optInt("giftAmt"));
			res.put("regDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			res.put("isLocalType", "0");
			res.put("errCnt", 0);
			res.put("errCntToday", "0");
		} else if (api.startsWith("PayCard") || api.startsWith("UfcPayCard") || api.startsWith("payCard")) {
			String cardId = req.optString("cardID", req.optString("cardId"));
			String tranId = req.optString("tranID", req.optString("octTranId", req.optString("trandId")));
			if (tranId.length() == 0) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no transaction id");
				return res;
			}
			String pwd = payPasswords.containsKey(cardId) ? payPasswords.get(cardId) : payPasswords.get("");
			if (pwd != null && !plainPassword(pwd).equals(plainPassword(req.optString("smartPwd")))) {
				int errs = errorCounts.containsKey(cardId) ? errorCounts.get(cardId) + 1 : 1;
				errorCounts.put(cardId, errs);
				res.put("resultCode", 4201);
				res.put("resultMsg", "wrong payment password");
				res.put("errCnt", errs);
				res.put("errCntToday", errs);
				return res;
			}
			errorCounts.remove(cardId);
			payments.put(tranId, cardId);
			long amount = Math.abs((long) tranId.hashCode()) % 100000 * 10;
			res.put("cardNum", "****-****-****-" + pad4(cardId));
			res.put("cardNick", "card " + cardId);
			res.put("storeName", "store " + tranId);
			res.put("payAmount", amount);
			res.put("strPayAmount", String.valueOf(amount));
			res.put("regDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			res.put("isLocalType", 0);
			res.put("errCnt", 0);
			res.put("errCntToday", 0);
		} else if (api.equals("ctsReqPayPwdRequest")) {
			// the app card's online authentication: the payment password for a transaction
			if (req.optString("octTranID").length() == 0) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no transaction id");
				return res;
			}
			String pwd = payPasswords.get("");
			if (pwd != null && !plainPassword(pwd).equals(plainPassword(req.optString("smartPwd")))) {
				int errs = errorCounts.containsKey("") ? errorCounts.get("") + 1 : 1;
				errorCounts.put("", errs);
				res.put("resultCode", 4201);
				res.put("resultMsg", "wrong payment password");
				res.put("errCnt", errs);
				res.put("errCntToday", errs);
				return res;
			}
			errorCounts.remove("");
		} else if (api.equals("GetPayPwdChkRequest")) {
			// the payment password check before a service (T-money): the password set for all cards
			refusePassword(res, "", req.optString("smartPwd"));
		} else if (api.equals("ArsCardRequest") || api.equals("ArsAuthFanCardRequest")) {
			// a payment authenticated by a call from the ARS centre (payment password checked): the
			// code that the call asks for, the centre's number and the masked phone number called; a
			// prepaid card's request gets an ARS transaction id of its own, which its charge names
			boolean fanCard = api.equals("ArsAuthFanCardRequest");
			String tranId = fanCard ? "ARS-" + req.optString("cardID") + "-" + (arsCalls.size() + 1) : req.optString("tranID");
			if (tranId.length() == 0) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no transaction id");
				return res;
			}
			String cardId = req.optString("cardID");
			if (refusePassword(res, cardId, req.optString("smartPwd"))) {
				return res;
			}
			arsCalls.put(tranId, cardId);
			String d = new java.math.BigInteger(1, Base64.getDecoder().decode(digest(deviceId + ":ars:" + tranId))).toString();
			res.put("arsAuthCode", d.substring(0, 2));
			res.put("arsCtn", "1500-" + d.substring(2, 6));
			res.put("maskCtn", "010-****-" + d.substring(6, 10));
			if (fanCard) {
				res.put("arsTranId", tranId);
			}
		} else if (api.equals("ARSCardWithRequest")) {
			// the ARS authentication's result: the payment of a transaction whose call was made (no
			// telephone here: a call made counts as answered)
			String tranId = req.optString("tranID");
			if (!arsCalls.containsKey(tranId)) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no ARS authentication for transaction " + tranId);
				return res;
			}
			String cardId = arsCalls.remove(tranId);
			long amount = Math.abs((long) tranId.hashCode()) % 100000 * 10;
			res.put("cardNum", "****-****-****-" + pad4(cardId));
			res.put("cardNick", "card " + cardId);
			res.put("storeName", "store " + tranId);
			res.put("payAmount", amount);
			res.put("strPayAmount", String.valueOf(amount));
			res.put("regDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			res.put("isLocalType", 0);
		} else if (api.equals("GetOtcRequest") || api.equals("GetOtcBtRequest")) {
			// a card's payment code (payment password checked): sixteen digits from the device, card
			// and time, valid three minutes
			String cardId = req.optString("cardID");
			if (refusePassword(res, cardId, req.optString("payPWD"))) {
				return res;
			}
			String d = new java.math.BigInteger(1, Base64.getDecoder().decode(digest(deviceId + ":" + cardId + ":" + System.nanoTime()))).toString();
			res.put("otcNum", d.substring(0, 16));
			res.put("toExp", 3);
			res.put("cardName", "card " + cardId);
		} else if (api.equals("GetPayQuickSignRequest")) {
			// the quick sign of a transaction with the payment password
			if (req.optInt("tranID") == 0) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no transaction id");
				return res;
			}
			if (refusePassword(res, "", req.optString("smartPwd"))) {
				return res;
			}
		} else if (api.equals("KyoboGetMemInfoRequest") || api.equals("AmoreGetMemNumRequest")) {
			// a partner's membership number of the device's owner (the bookstore's asks the payment password)
			if (api.startsWith("Kyobo") && refusePassword(res, "", req.optString("smartPwd"))) {
				return res;
			}
			String d = new java.math.BigInteger(1, Base64.getDecoder().decode(digest(deviceId + ":" + req.optString("afoCd")))).toString();
			res.put("memNum", d.substring(0, 12));
		} else if (api.equals("AddConvCardRequest")) {
			cards.add(req.optInt("cardID"));
		} else if (api.equals("GetListBrareLiaRequest")) {
			JSONArray list = new JSONArray();
			for (Integer id : cards) {
				JSONObject card = new JSONObject();
				card.put("cardID", id);
				card.put("cardNick", "card " + id);
				card.put("cardNum", "****-****-****-" + pad4(String.valueOf(id)));
				card.put("cardImgURL", "");
				card.put("chkCreC", 1);
				list.put(card);
			}
			res.put("cardList", list);
		} else if (api.equals("GetPushMsgRequest")) {
			String id = req.optString("pushMsgID");
			res.put("msgUqeKeyVal", id);
			res.put("msgTp", "1");
			res.put("cotTp", "T");
			res.put("msgSbjtNm", "notice " + id);
			res.put("msgTxt", "message " + id);
			res.put("urlAr", "");
			res.put("tranID", "");
		} else if (api.equals("ReqAppInfoRequest")) {
			// the app's check at its start: the server's keys and a random key for the session
			res.put("publicKey", keypadKey);
			res.put("appKeyID", digest("appkey:" + deviceId).substring(0, 16));
			res.put("pubKeyMod", publicKeyMod);
			res.put("pubKeyExp", publicKeyExp);
			byte[] random = new byte[16];
			new java.security.SecureRandom().nextBytes(random);
			res.put("randomKey", new java.math.BigInteger(1, random).toString(16));
			res.put("isUpdate", 0);
			res.put("isAppAuth", 1);
			res.put("isRgVersion", 0);
			res.put("noticeIsNewChk", 0);
			res.put("rcmIsNewChk", 0);
		} else if (api.equals("GetIsPushRequest")) {
			res.put("isPush", pushStates.containsKey(deviceId) ? pushStates.get(deviceId) : 1);
		} else if (api.equals("UpdIsPushRequest")) {
			pushStates.put(deviceId, req.optInt("isPush"));
		} else if (api.equals("GetTzotpPinRequest")) {
			// the OTP PIN: ten digits drawn from the device and the kind of PIN asked for
			String d = new java.math.BigInteger(1, Base64.getDecoder().decode(digest(deviceId + ":" + req.optString("type")))).toString();
			res.put("tzotpCode", d.substring(0, 10));
		} else if (api.equals("GetTmoneyListBrareLiaRequest")) {
			// the cards that can buy T-money: two, numbered from the device
			String base = pad4(String.valueOf(Math.abs(deviceId.hashCode()) % 10000));
			JSONArray cards = new JSONArray();
			for (int i = 1; i <= 2; i++) {
				JSONObject card = new JSONObject();
				card.put("cardID", i);
				card.put("cardNick", "card " + i);
				card.put("cardNum", "****-****-" + base + "-" + pad4(String.valueOf(i)));
				card.put("cardImgURL", "");
				card.put("chkCreC", 1);
				cards.put(card);
			}
			res.put("cardList", cards);
		} else if (api.equals("AddTmoneyInterlockRequest")) {
			// the card that pays for T-money: one of the cards that GetTmoneyListBrareLia lists
			int cardId = req.optInt("cardID");
			if (cardId < 1 || cardId > 2) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "card " + cardId + " can't pay for T-money");
				return res;
			}
			res.put("resultMsg", "T-money paid with card " + cardId);
		} else if (api.equals("CompJoinRequest")) {
			// the join completed: the payment password given becomes the device's
			if (req.optString("smartPwd").length() == 0) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no payment password");
				return res;
			}
			payPasswords.put("", req.optString("smartPwd"));
			res.put("isPopSv", "N");
		} else if (api.equals("GetRcmEvtRequest")) {
			// a recommender's event code: the codes this server hands out are 8 digits
			if (!req.optString("rcmCode").matches("[0-9]{8}")) {
				res.put("resultCode", 4101);
				res.put("resultMsg", "unknown event code");
			}
		} else if (api.equals("TaxiPayInfoRequest")) {
			// the taxi meter's payment: its data is the meter's two 11-digit codes; the ride's transaction
			// is named from them, and its store and amount reckoned from that as PayCard reckons them
			String taxiData = req.optString("TaxiData");
			if (!taxiData.matches("[0-9]{22}")) {
				res.put("resultCode", 5001);
				res.put("resultMsg", "unreadable taxi data");
				return res;
			}
			String tranId = "TX" + taxiData;
			res.put("tranID", tranId);
			res.put("storeName", "store " + tranId);
			res.put("payAmount", Math.abs((long) tranId.hashCode()) % 100000 * 10);
		} else if (api.equals("ListBrareLiaRequest2")) {
			// the cards that can be added to the app card: three, numbered from the device
			String base = pad4(String.valueOf(Math.abs(deviceId.hashCode()) % 10000));
			JSONArray list = new JSONArray();
			for (int i = 1; i <= 3; i++) {
				JSONObject card = new JSONObject();
				card.put("cardID", 100 + i);
				card.put("cardNick", "card " + (100 + i));
				card.put("cardNum", "****-" + base + "-****-" + pad4(String.valueOf(100 + i)));
				card.put("cardImgURL", "");
				card.put("chkCreC", 1);
				list.put(card);
			}
			res.put("cardList", list);
		} else if (api.equals("AddUseCardListRequest")) {
			JSONArray ids = req.optJSONArray("cardIDList");
			if (ids == null || ids.length() == 0) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no card");
				return res;
			}
			for (int i = 0; i < ids.length(); i++) {
				cards.add(Integer.parseInt(ids.getString(i)));
			}
		} else if (api.equals("UpdVcpMainCardRequest")) {
			vcpMainCards.put(deviceId, req.optString("cardID"));
		} else if (api.equals("GetAccountRequest")) {
			// the phone card's account of the card set for it (UpdVcpMainCard)
			String cardId = vcpMainCards.get(deviceId);
			if (cardId == null || !cardId.equals(req.optString("cardID"))) {
				res.put("resultCode", 5001);
				res.put("resultMsg", "no phone card for this card");
				return res;
			}
			JSONObject account = new JSONObject();
			account.put("account", digest("vcp:" + deviceId + ":" + cardId).substring(0, 16));
			account.put("pan", "9410" + pad4(cardId) + pad4(String.valueOf(Math.abs(deviceId.hashCode()) % 10000)) + "0000");
			account.put("atc", "0000");
			res.put("accountInfo", account);
		} else if (api.equals("ListBrareLiaRequest")) {
			// the cards of the user's app card (as GetListBrareLia lists them), to verify the user with one
			JSONArray list = new JSONArray();
			for (Integer id : cards) {
				JSONObject card = new JSONObject();
				card.put("cardID", id);
				card.put("cardNick", "card " + id);
				card.put("cardNum", "****-****-****-" + pad4(String.valueOf(id)));
				card.put("cardImgURL", "");
				card.put("chkCreC", 1);
				list.put(card);
			}
			res.put("cardList", list);
		} else if (api.equals("AuthCardRequest")) {
			// a card of the app card checked against the card company's record: expiry, CVC, card password
			// (CVC and card password as typed, or from the secure keypad)
			String cardId = req.optString("cardID");
			String[] issued = issuedCards.get(cardId);
			boolean onAppCard = cardId.matches("[0-9]+") && cards.contains(Integer.parseInt(cardId));
			if (!onAppCard || issued == null || !issued[0].equals(req.optString("expiryDate"))
					|| !issued[1].equals(plainPassword(req.optString("cvcCode"))) || !issued[2].equals(plainPassword(req.optString("cardPwd")))) {
				res.put("resultCode", 4301);
				res.put("resultMsg", "the card's details do not match");
				return res;
			}
		} else if (api.equals("GetListNoticeRequest")) {
			// the notices posted, the newest first
			JSONArray list = new JSONArray();
			for (int i = notices.size() - 1; i >= 0; i--) {
				list.put(new JSONObject().put("noticeID", notices.get(i)));
			}
			res.put("noticeList", list);
			res.put("noticeListCnt", list.length());
		} else if (api.equals("GetSsnRequest") || api.equals("AuthCert2Request") || api.equals("RegTouchonRequest")) {
			// the user's registration number looked up, the certificate check for a password change and the
			// TouchOn registration: nothing to compute, a plain success
		} else if (api.equals("RegTzotpRequest")) {
			// the TrustZone OTP registration takes the issued OTP's serial; without one it is refused
			if (req.optString("tzotpSerial").isEmpty()) {
				res.put("resultCode", 9001);
				res.put("resultMsg", "no OTP serial");
			}
		} else if (api.equals("TmoneySendGiftInitRequest")) {
			// a T-money gift begun: a card that can buy T-money (as GetTmoneyListBrareLia lists them), an
			// amount up to 90,000 and the receiver's phone number; the gift gets its ECR transaction id
			int cardId = req.optInt("cardID");
			int amount = req.optInt("giftAmt");
			if (cardId < 1 || cardId > 2 || amount < 1 || amount > 90000 || req.optString("giftHpNum").isEmpty()) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "gift of " + amount + " with card " + cardId + " refused");
				return res;
			}
			String ecrTranId = "ECR" + digest(deviceId + ":" + System.nanoTime()).replaceAll("[^0-9A-Za-z]", "").substring(0, 12);
			JSONObject gift = new JSONObject(req.toString());
			gift.put("deviceId", deviceId);
			giftsStarted.put(ecrTranId, gift);
			res.put("ecrTranId", ecrTranId);
		} else if (api.equals("TmoneySendGiftCompRequest") || api.equals("TmoneySendGiftCompWithCertificationRequest")) {
			// the gift begun under this ECR transaction id paid (the payment password checked; the
			// certificate's signature is not checked here), amount, fee, card and receiver as begun
			JSONObject gift = giftsStarted.get(req.optString("ecrTranId"));
			if (gift == null || !deviceId.equals(gift.optString("deviceId")) || gift.optLong("cardID") != req.optLong("cardID")
					|| gift.optInt("giftAmt") != req.optInt("giftAmt") || gift.optInt("giftFee") != req.optInt("giftFee")
					|| !gift.optString("giftHpNum").equals(req.optString("giftHpNum"))) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no such gift begun");
				return res;
			}
			String cardId = gift.optString("cardID");
			if (api.equals("TmoneySendGiftCompRequest") && refusePassword(res, cardId, req.optString("smartPwd"))) {
				return res;
			}
			giftsStarted.remove(req.optString("ecrTranId"));
			String regDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			long total = gift.optInt("giftAmt") + gift.optInt("giftFee");
			gift.put("dateTime", regDate);
			gift.put("giftStatus", 1);
			giftsSent.add(gift);
			res.put("cardNum", "****-****-****-" + pad4(cardId));
			res.put("cardNick", "card " + cardId);
			res.put("storeName", "T-money gift to " + gift.optString("giftHpNum"));
			res.put("payAmount", total);
			res.put("strPayAmount", String.valueOf(total));
			res.put("regDate", regDate);
			res.put("isLocalType", 0);
			res.put("errCnt", 0);
			res.put("errCntToday", 0);
		} else if (api.equals("TmoneyGetGiftHistoryRequest")) {
			// the device's gifts paid from fromDate to toDate (yyyyMMdd, both days in)
			String from = req.optString("fromDate");
			String to = req.optString("toDate");
			JSONArray list = new JSONArray();
			for (JSONObject gift : giftsSent) {
				String day = gift.optString("dateTime").substring(0, 8);
				if (deviceId.equals(gift.optString("deviceId")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
					JSONObject item = new JSONObject();
					for (String key : new String[] {"dateTime", "giftAmt", "giftFee", "giftHpNum", "giftMsg", "giftName", "giftStatus", "tmoneyNum"}) {
						item.put(key, gift.opt(key));
					}
					list.put(item);
				}
			}
			res.put("giftListCnt", list.length());
			res.put("giftList", list);
			res.put("nextKey", "0");
		} else if (api.equals("GetOtcWatchRequest")) {
			// the watch's payment code: its six PIN keys come each enciphered (RSA, PKCS#1, Base64) with the
			// public key that ReqAppInfo hands out; opened with its private half they are the payment password,
			// checked as the other payment codes check it
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.DECRYPT_MODE, privateKey);
			StringBuilder pin = new StringBuilder();
			for (int i = 1; i <= 6; i++) {
				pin.append(new String(rsa.doFinal(Base64.getDecoder().decode(req.optString("Rsa_" + i))), UTF8));
			}
			String cardId = req.optString("cardID");
			if (refusePassword(res, cardId, pin.toString())) {
				return res;
			}
			String d = new java.math.BigInteger(1, Base64.getDecoder().decode(digest(deviceId + ":watch:" + cardId + ":" + System.nanoTime()))).toString();
			res.put("otcNum", d.substring(0, 16));
			res.put("toExp", 3);
			res.put("cardName", cardId.isEmpty() ? "main card" : "card " + cardId);
		} else if (api.equals("GetSimPinNumberRequest")) {
			// payment password creation: four digits of the new password and the two places (1 to 6) where the
			// user's own answers go; card 0 is the app card as a whole, another card must be on it
			int cardId = req.optInt("cardID");
			if (cardId != 0 && !cards.contains(cardId)) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "card " + cardId + " is not on the app card");
				return res;
			}
			java.security.SecureRandom random = new java.security.SecureRandom();
			int first = 1 + random.nextInt(6);
			int second = 1 + (first + random.nextInt(5)) % 6;
			res.put("pinVl", String.format("%04d", random.nextInt(10000)));
			res.put("honLen", "2");
			res.put("psnQst1", String.valueOf(first));
			res.put("psnQst2", String.valueOf(second));
		} else if (api.equals("IssueTzotpRequest")) {
			// one PDU of the TrustZone OTP's issuing, in hex: a 14-byte header (version, status, type, source,
			// length, flags, body length) and tag/length/value fields. A registration request (source 1: tag 1
			// the reference code, tag 5 the device's challenge) gets the new OTP's record: tag 2 the challenge's
			// SHA-256 (the server's proof), 4 the serial, 5 a fresh key (kept for MrtCtsTzotp), 7 SHA-1 mode,
			// 8 and 9 window and limit, 10 and 11 valid from now for a year
			byte[] pdu = hex(req.optString("tzotpPdu"));
			Map<Integer, byte[]> fields = new LinkedHashMap<Integer, byte[]>();
			java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(pdu);
			if (pdu.length >= 14) {
				in.position(14);
				while (in.remaining() >= 3) {
					int tag = in.get();
					int len = in.getShort() & 0xffff;
					if (len > in.remaining()) {
						break;
					}
					byte[] value = new byte[len];
					in.get(value);
					fields.put(tag, value);
				}
			}
			if (pdu.length < 14 || pdu[5] != 1 || fields.get(1) == null || fields.get(5) == null) {
				res.put("resultCode", 9001);
				res.put("resultMsg", "not an OTP registration");
				return res;
			}
			byte[] key = new byte[20];
			new java.security.SecureRandom().nextBytes(key);
			tzotpKeys.put(deviceId, key);
			long now = System.currentTimeMillis() / 1000;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			field(body, 2, MessageDigest.getInstance("SHA-256").digest(fields.get(5)));
			field(body, 4, ("TZ" + new String(fields.get(1), UTF8)).getBytes(UTF8));
			field(body, 5, key);
			field(body, 7, new byte[] {1});
			field(body, 8, java.nio.ByteBuffer.allocate(4).putInt(0).array());
			field(body, 9, java.nio.ByteBuffer.allocate(4).putInt(0).array());
			field(body, 10, java.nio.ByteBuffer.allocate(8).putLong(now).array());
			field(body, 11, java.nio.ByteBuffer.allocate(8).putLong(now + 365L * 24 * 3600).array());
			java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(14 + body.size());
			out.putShort((short) 1).putShort((short) 0).put((byte) 2).put((byte) 1).putInt(0).putShort((short) 0).putShort((short) body.size());
			out.put(body.toByteArray());
			StringBuilder hex = new StringBuilder();
			for (byte b : out.array()) {
				hex.append(String.format("%02X", b & 0xff));
			}
			res.put("tzotpPduRet", hex.toString());
		} else if (api.equals("MrtCtsTzotpRequest")) {
			// the certificate service's check of a transaction: the code of the TrustZone OTP issued to this
			// device (RFC 6238: HMAC-SHA1, six digits, 30 s, one step either side), then the payment password
			// (ctsZcd 0) or a FIDO check's transaction (ctsZcd 1)
			if (req.optString("octTranId").isEmpty()) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no transaction id");
				return res;
			}
			if (!otpMatches(tzotpKeys.get(deviceId), req.optString("tzotp"))) {
				int fails = mrtFails.containsKey(deviceId) ? mrtFails.get(deviceId) + 1 : 1;
				mrtFails.put(deviceId, fails);
				res.put("resultCode", 8201);
				res.put("resultMsg", "wrong OTP code");
				res.put("mrtFailCount", String.valueOf(fails));
				return res;
			}
			if (req.optInt("ctsZcd") == 1 ? req.optString("trId").isEmpty() : refusePassword(res, "", req.optString("smartPwd"))) {
				if (res.optInt("resultCode") == 0) {
					res.put("resultCode", 4001);
					res.put("resultMsg", "no FIDO transaction");
				}
				return res;
			}
			mrtFails.remove(deviceId);
		} else if (api.equals("GetMrtAgreeRequest")) {
			// the certificate service's means and their state: the TrustZone OTP is there once one was issued
			res.put("tzotp", tzotpKeys.containsKey(deviceId) ? "Y" : "N");
			res.put("touchon", "N");
			res.put("iccotp", "N");
			res.put("tzotpLock", "N");
			res.put("touchonLock", "N");
			res.put("isMrtEnable", 1);
		} else if (api.equals("GetMrtInfoRequest")) {
			// the certificate service's transaction named by a scanned code (srCode) or a push message (msgKey)
			String name = req.optString("srCode", req.optString("msgKey"));
			if (name.isEmpty()) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no transaction named");
				return res;
			}
			res.put("octTranID", "MRT" + new java.math.BigInteger(1, Base64.getDecoder().decode(digest(deviceId + ":mrt:" + name))).toString().substring(0, 12));
			res.put("regDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			res.put("randomKey", digest("mrt-random:" + name + System.nanoTime()).substring(0, 16));
		} else if (api.equals("GetTzotpReceiptRequest")) {
			// the receipt of the trusted app's installation that the TrustZone OTP needs
			String suid = req.optString("tzotpSuid");
			if (suid.isEmpty()) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no SUID");
				return res;
			}
			res.put("tzotpReceipt", digest("receipt:" + deviceId + ":" + suid));
		} else if (api.equals("MrtCtsTouchonRequest")) {
			// the certificate service's check with a touched card: the card password and CVC must be those
			// of a card the card company issued and the user holds on the app card
			boolean matches = false;
			for (Map.Entry<String, String[]> issued : issuedCards.entrySet()) {
				matches |= cards.contains(Integer.parseInt(issued.getKey())) && issued.getValue()[1].equals(req.optString("cvcCode"))
						&& issued.getValue()[2].equals(req.optString("cardPWD"));
			}
			if (req.optString("octTranId").isEmpty() || !matches) {
				int fails = mrtFails.containsKey(deviceId) ? mrtFails.get(deviceId) + 1 : 1;
				mrtFails.put(deviceId, fails);
				res.put("resultCode", 4301);
				res.put("resultMsg", "the card's details do not match");
				res.put("mrtFailCount", String.valueOf(fails));
			}
		} else if (api.equals("GetNPCardDetailRequest") || api.equals("GetNPCardDetailCVCRequest")) {
			// an issued card's details; its CVC only with its card password
			String[] issued = issuedCards.get(req.optString("cardID"));
			boolean cvc = api.equals("GetNPCardDetailCVCRequest");
			if (issued == null || (cvc && !issued[2].equals(req.optString("cardPWD")))) {
				res.put("resultCode", 4301);
				res.put("resultMsg", issued == null ? "unknown card" : "wrong card password");
				return res;
			}
			if (cvc) {
				res.put("cvcNo", issued[1]);
			} else {
				res.put("cardNick", "card " + req.optString("cardID"));
				res.put("expDate", issued[0]);
				res.put("cardNumImg", "");
			}
		} else if (api.equals("GetUfcPayInfoRequest")) {
			// a transaction's payment details, its store and amount reckoned as PayCard reckons them
			int tranId = req.optInt("tranID");
			if (tranId == 0) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no transaction id");
				return res;
			}
			long amount = Math.abs((long) String.valueOf(tranId).hashCode()) % 100000 * 10;
			res.put("tranID", tranId);
			res.put("storeName", "store " + tranId);
			res.put("payAmount", amount);
			res.put("strPayAmount", String.valueOf(amount));
			res.put("regDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			res.put("nsMsCn", 0);
			res.put("isLocalType", 0);
			res.put("isAppAuth", 1);
			res.put("randomKey", digest("ufc-random:" + tranId + System.nanoTime()).substring(0, 16));
		} else if (api.equals("ARSCardUfcWithRequest")) {
			// the ARS authentication's result for a payment: as ARSCardWith, with the UFC answer's fields
			String tranId = req.optString("tranID");
			String cardId = arsCalls.remove(tranId);
			if (cardId == null) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no ARS authentication for transaction " + tranId);
				return res;
			}
			long amount = Math.abs((long) tranId.hashCode()) % 100000 * 10;
			res.put("cardNum", "****-****-****-" + pad4(cardId));
			res.put("cardNick", "card " + cardId);
			res.put("storeName", "store " + tranId);
			res.put("payAmount", amount);
			res.put("strPayAmount", String.valueOf(amount));
			res.put("regDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			res.put("nsMsCn", req.optInt("nsMsCn"));
			res.put("isLocalType", 0);
		} else if (api.equals("AddSecurityLogRequest")) {
			// a security event that the app reports (a failed check's error code): kept in the log
			if (req.optString("errorCode").isEmpty()) {
				res.put("resultCode", 4001);
				res.put("resultMsg", "no error code");
				return res;
			}
			securityLogs.add(deviceId + " " + req.optString("appID") + " " + req.optString("appVersion") + " " + req.optString("errorCode"));
		} else if (api.equals("GetEventBannerRequest")) {
			// the events, as banners whose link is the event's page on this server
			JSONArray list = new JSONArray();
			for (Map.Entry<String, String> event : events.entrySet()) {
				JSONObject banner = new JSONObject();
				banner.put("bannerImageText", event.getKey());
				banner.put("bannerLnkUrl", System.getProperty(SETTING) + event.getValue());
				banner.put("bannerImageUrl", "");
				banner.put("bannerLnkCcd", "1");
				banner.put("appcGuaCotZcd", req.optString("osType"));
				list.put(banner);
			}
			res.put("bannerList", list);
			res.put("bannerListCnt", String.valueOf(list.length()));
		} else if (api.equals("FanClubRequest")) {
			// the fan club's session for the user (its encrypted customer number, if the app has one) and its
			// banners in their display order
			res.put("loginCode", "0");
			res.put("sessionId", digest("sclub:" + req.optString("encClnn") + ":" + req.optString("type")).substring(0, 24));
			res.put("sessionCode", req.optString("type"));
			res.put("topsYN", "N");
			res.put("shinhanPoint", "0");
			JSONArray list = new JSONArray();
			int rank = 1;
			for (Map.Entry<String, String> banner : fanClubBanners.entrySet()) {
				JSONObject vo = new JSONObject();
				vo.put("sraDisPryRk", rank++);
				vo.put("sraCotKcd", banner.getKey());
				vo.put("sraCotTt", System.getProperty(SETTING) + banner.getValue());
				vo.put("sraSmrImgUrlAr", "");
				vo.put("sraSmrImgFilNm", "");
				list.put(vo);
			}
			res.put("banner", list);
		} else if (api.equals("FacClubAgreeMainRequest")) {
			// the fan club agreements (credit information, use, marketing by phone, SMS, e-mail, shopping),
			// kept for the customer; the latest answer stands
			JSONObject agreements = new JSONObject();
			for (String field : new String[] {"creIfGtrGeF", "ueGeF", "moHpGeF", "moSmsGeF", "moEmGeF", "shpMktGeF"}) {
				agreements.put(field, req.optString(field));
			}
			agreements.put("ctn", req.optString("ctn"));
			agreements.put("deviceType", req.optString("deviceType"));
			String customer = req.optString("clnn");
			fanClubAgreements.put(customer.isEmpty() ? deviceId : customer, agreements);
		} else {
			res.put("resultCode", 9999);
			res.put("resultMsg", "unknown request " + api);
		}
		return res;
	}

	/** True (and the 4201 answer with the wrong-try counts put) when a payment password is set and this one differs. */
	private static boolean refusePassword(JSONObject res, String cardId, String given) throws Exception {
		String pwd = payPasswords.containsKey(cardId) ? payPasswords.get(cardId) : payPasswords.get("");
		if (pwd == null || plainPassword(pwd).equals(plainPassword(given))) {
			errorCounts.remove(cardId);
			return false;
		}
		int errs = errorCounts.containsKey(cardId) ? errorCounts.get(cardId) + 1 : 1;
		errorCounts.put(cardId, errs);
		res.put("resultCode", 4201);
		res.put("resultMsg", "wrong payment password");
		res.put("errCnt", errs);
		res.put("errCntToday", errs);
		return true;
	}

	/** True when the code is the RFC 6238 code (HMAC-SHA1, six digits, 30 s) of the key now or one step either side. */
	private static boolean otpMatches(byte[] key, String code) throws Exception {
		if (key == null) {
			return false;
		}
		javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key, "HmacSHA1"));
		long counter = System.currentTimeMillis() / 1000 / 30;
		for (long c = counter - 1; c <= counter + 1; c++) {
			byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(c).array());
			int o = h[h.length - 1] & 0x0f;
			int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
			if (String.format("%06d", bin % 1000000).equals(code)) {
				return true;
			}
		}
		return false;
	}

	/** One tag/length/value field of an OTP issuing PDU. */
	private static void field(ByteArrayOutputStream out, int tag, byte[] value) {
		out.write(tag);
		out.write(value.length >> 8);
		out.write(value.length);
		out.write(value, 0, value.length);
	}

	/**
	 * The payment password as typed. Digits from the system keyboard pass as they are; the secure
	 * number keypad sends its own public key text (72 hex digits), then (unless it pads nothing) its
	 * padding key, then the hex of an IV and its click data under AES/CBC, keyed by the X25519
	 * agreement of its key with the key handed out through NPublicKeyRequest: that is opened here
	 * with the key's private half, and each key's ten click digits are read with that session key.
	 */
	private static String plainPassword(String sent) throws Exception {
		int blocks = (sent.length() - 72) / 32 * 32;
		String tail = sent.substring(sent.length() - Math.max(blocks, 0));
		if (blocks < 64 || !sent.substring(0, 72).matches("[0-9a-fA-F]+") || !tail.matches("[0-9a-fA-F]+")) {
			return sent;
		}
		byte[] clientKey = java.util.Arrays.copyOfRange(hex(sent.substring(0, 72)), 4, 36);
		byte[] session = new com.melvivio.NSafer().DeriveKey(clientKey, keypadPrivateKey);
		byte[] payload = hex(tail);
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(session, "AES"), new IvParameterSpec(java.util.Arrays.copyOf(payload, 16)));
		return keypadDigits(session, new String(aes.doFinal(payload, 16, payload.length - 16), UTF8));
	}

	/**
	 * The digits behind the number keypad's click data: ten digits a key, the filler that a pad seed
	 * draws with the key's position in the slot that the session key gives that seed; the digit is
	 * the one at that position of the session's key layout.
	 */
	private static String keypadDigits(byte[] session, String clicks) {
		byte[] layout = com.melvivio.NSafer.GenPermutation(session, 10);
		StringBuilder digits = new StringBuilder();
		for (int k = 0; k + 10 <= clicks.length(); k += 10) {
			for (int seed = 0; seed < 256; seed++) {
				int[] filler = com.melvivio.NSafer.GenRandFromSeed(seed);
				int slot = com.melvivio.NSafer.PadSlot(session, seed, 10);
				boolean padded = true;
				for (int i = 0; i < 10 && padded; i++) {
					padded = i == slot || clicks.charAt(k + i) - '0' == filler[i];
				}
				if (padded) {
					digits.append(layout[clicks.charAt(k + slot) - '0']);
					break;
				}
			}
		}
		return digits.toString();
	}

	private static byte[] hex(String text) {
		byte[] out = new byte[text.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	private static String pad4(String s) {
		String t = "0000" + s;
		return t.substring(t.length() - 4);
	}

	private static String digest(String s) throws Exception {
		return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF8)));
	}

	private static String crypt(int mode, String deviceId, String text) throws Exception {
		String id = deviceId == null ? "" : deviceId;
		StringBuilder sb = new StringBuilder(id).append(id);
		while (sb.length() < 32) {
			sb.append('0');
		}
		byte[] key = sb.substring(0, 32).getBytes(UTF8);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
		if (mode == Cipher.ENCRYPT_MODE) {
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF8)));
		}
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), UTF8);
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), UTF8);
	}
}
