/*
 * Static helpers for chat text display and input: they turn message text into spannables with
 * links, emoji and mention spans, wrap text to a view's width, size images, format timestamps,
 * check which activity is on top, build web request parameters and start background tasks that
 * save videos and thumbnails. linkifyView and linkifyText share one path. Linkify first marks
 * emails, web addresses, phone numbers and, for game rooms, coordinate tokens as URLSpans on a
 * copy. Each span is then replaced on a fresh builder by a UrlLinkSpan colored through
 * getMsgTextColor, and emoji are applied last. The mention methods all scan text for "@...\t"
 * segments and swap each one for a profile link or a span built by MomentTextUtils.
 */
package album.media;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.link.ProfileLinkSpan;
import app.chat.link.UrlLinkSpan;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.room.ChatRoomUtils;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.compat.RtlCompat;
import app.game.storage.MingleConfig;
import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;
import bolts.Task;
import app.ui.util.DateFormatUtils;
import app.ui.util.EmojiUtils;
import app.ui.util.ViewUtils;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.Md5Utils;
import app.util.RegexUtils;
import app.util.TimeUtils;

import com.syvitia.android.fenbevo.model.SaveFileInfo;
import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.EmojiconEditText;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.chat.model.MessageBean;
import com.syvitia.imageshow.GlideImageView;

import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ChatTextHelper {
	/**
	 * Built lazily by getLinkPattern without locking, so two threads may each compile it once;
	 * both results match the same text.
	 */
	public static volatile Pattern    linkPattern;
	public  static android.support.v4.util.ArrayMap<String, Boolean> loadingMap = new android.support.v4.util.ArrayMap<>();

	/**
	 * Runs SaveVideoTask on a bolts background thread, passing the context through
	 * AppUtil.getAppContext first; being synchronized, concurrent callers only serialize the
	 * hand-off, not the save itself.
	 */
	public static synchronized void postMessageTask(Context context, final String filePathName, final String md5Name) {
		final Context finalContext = AppUtil.getAppContext(context);
		Task.callInBackground(new SaveVideoTask(filePathName, md5Name, finalContext));
	}
	
	
	/**
	 * Matches "K:n X:n Y:n" tokens in either order.
	 * @return
	 */
	public static Pattern getLinkPattern() {
		if (linkPattern == null) {
			// Besides the two orders in the doc, a third mirrored form "n:Y n:X n:K" is accepted;
			// each number has 1 to 4 digits and case is ignored, so "k:12 x:3 y:450" matches.
			linkPattern = Pattern.compile("K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}|Y:[0-9]{1,4} X:[0-9]{1,4} K:[0-9]{1,4}|[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K", Pattern.CASE_INSENSITIVE);
		}
		return linkPattern;
	}

	/**
	 * Requires 0 <= index < length, or substring throws. When the char at index is ")", walks left
	 * collecting ASCII letters and '/' until '('. For "hi(ab)" at index 5 this gives "b)", then
	 * "ab)", then "(ab)". Another ")" or any other char gives null. Reaching the start without '('
	 * returns the partial run, such as "ab)" for "ab)". When the char isn't ")", that single char
	 * is returned.
	 */
	public static String findParenToken(String inputString, int index) {
		String lastOne = inputString.substring(index, index + 1);
		if (!TextUtils.isEmpty(lastOne) && lastOne.equals(")")) {
			// only match last "()"
			for (int i = index - 1; i >= 0; i--) {
				String tmp = inputString.substring(i, i + 1);
				// A second ")" means the caret isn't inside one bracketed token, so the search
				// gives up.
				if (TextUtils.isEmpty(tmp) || tmp.equals(")")) {
					lastOne = null;
					break;
				}
				if (tmp.equals("(")) {
					lastOne = tmp + lastOne;
					break; // finish the token
				} else if (!RegexUtils.isAsciiLetter(tmp.charAt(0)) && !"/".equals(tmp)) {
					lastOne = null;
					break;
				}
				lastOne = tmp + lastOne;
			}
		}
		return lastOne;
	}

	/**
	 * The movement method is set before the text so the link spans respond to taps. Empty view
	 * text makes linkifyText return null, and then the view keeps its text and null is returned.
	 */
	public static Spannable linkifyView(Context context, TextView view, ChatMsg msg, final boolean isDefBg, int emojiHeight, boolean movementMethod) {
		if (movementMethod) {
			view.setMovementMethod(LinkMovementMethod.getInstance());
		}
		Spannable spanText = linkifyText(context, msg, isDefBg, emojiHeight, view.getText());
		if (spanText != null) {
			view.setText(spanText);
		}
		return spanText;
	}

	/**
	 * Collects account, device and language values into one map. The token at the end reads uin
	 * and session_id back from this map, so those two puts must stay before it.
	 */
	public static HashMap<String, String> buildWebParams(Context context) {
		AccountInfo accountInfo = CoreProvider.getInstance().getAccountModule().getCurrentAccount();
		HashMap<String, String> params = new HashMap<>();
		params.put("uin", String.valueOf(CoreProvider.getInstance().getAccountModule().getUin()));
		params.put("session_id", accountInfo.getAccountHelpInfo().getSessionKey().trim());
		String accountName = accountInfo.getAccountHelpInfo().getAccountName();
		// A null or empty account name becomes "", so the trim below has a string to work on.
		String linkId = TextUtils.isEmpty(accountName) ? "" : accountName;
		Context appContext = AppUtil.getAppContext(context);
		params.put("link_id", linkId.trim());
		params.put("nickname", accountInfo.getNickName());
		params.put("reg_type", String.valueOf(1));
		params.put("email", accountInfo.getBindEmail());
		params.put("device_type", Build.MODEL + "-Android " + Build.VERSION.RELEASE);
		params.put("device_id", DeviceUtils.getDeviceId(appContext));
		params.put("android_id", DeviceUtils.getAndroidID(appContext));
		params.put("lang", MingleConfig.getLanguageCode());
		params.put("version", String.valueOf(AppUtil.getVersionCode(appContext)));
		// token = md5(md5(uin + session_id + salt))
		params.put("token", Md5Utils.md5HexOfString(Md5Utils.md5HexOfString(params.get("uin").trim() + params.get("session_id").trim() + "YOUR_TOKEN_SALT")));
		return params;
	}


	/**
	 * Only the top activity of the first running task is checked: true when its class name is
	 * MainActivity's or ChatActivity's, false for a null context or an empty task list.
	 */
	public static boolean isChatOrMainTop(Context context) {
		boolean isTopActivity = false;

		if (context == null) {
			return isTopActivity;
		}

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (!runningTaskInfos.isEmpty()) {
			if (runningTaskInfos.size() > 0) {
				String currentTopActivity = runningTaskInfos.get(0).topActivity.getClassName();
				String chatActivityName = MainActivity.class.getName();
				String wActivityName = ChatActivity.class.getName();
				if (currentTopActivity.equals(chatActivityName) || wActivityName.equals(currentTopActivity)) {
					isTopActivity = true;
				}
			}
		}
		return isTopActivity;
	}

	/**
	 * Links the view's own text in place, in the order email, web, phone, then coordinates. Unlike
	 * linkifyText, the coordinate pattern applies to every view, and no custom colored spans are
	 * made.
	 */
	public static void addTextLinks(TextView view, boolean movementMethod) {
		Linkify.addLinks(view, RegexUtils.emailPattern(), "mailto:");

		// The format joins the two literals as "first/?second=". Linkify prepends this to each web
		// match that doesn't already start with it, so a tap goes through the app's own scheme.
		String baseUrl = String.format("%s/?%s=", "example.chat://message_private_url", "iggurl");
		Linkify.addLinks(view, RegexUtils.webAddressPattern(), baseUrl);

		// Phone matches pass through RegexUtils.urlMatchFilter, and no transform filter is
		// applied.
		Linkify.addLinks(view, RegexUtils.phonePattern(), "callto:", RegexUtils.urlMatchFilter, null);

		// With a null scheme, Linkify uses the matched text itself as the span's URL.
		Linkify.addLinks(view, getLinkPattern(), null);

		if (movementMethod) {
			view.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
	
	/**
	 * True only when the top activity of the first running task is MainActivity; false for a null
	 * context.
	 */
	public static boolean isMainActivityTop(Context context) {
		if (context == null) {
			return false;
		}

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (!runningTaskInfos.isEmpty()) {
			if (runningTaskInfos.size() > 0) {
				String currentTopActivity = runningTaskInfos.get(0).topActivity.getClassName();
				String chatActivityName = MainActivity.class.getName();

				return currentTopActivity.equals(chatActivityName);
			}
		}
		return false;
	}

	/**
	 * Passes mainIsTop as false, so only an exact class-name match counts.
	 */
	public static boolean isActivityTopByName(Context context, String activityName) {
		return isTopActivity(context, activityName, false);
	}


	/**
	 * Compares the top activity's full class name with name. When that fails and mainIsTop is set,
	 * MainActivity being on top also counts.
	 */
	public static boolean isTopActivity(Context context, String name, boolean mainIsTop) {
		boolean isTopActivity = false;

		if (context == null) {
			return false;
		}

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (!runningTaskInfos.isEmpty()) {
			if (runningTaskInfos.size() > 0) {
				String currentTopActivity = runningTaskInfos.get(0).topActivity.getClassName();
				if (currentTopActivity.equals(name)) {
					isTopActivity = true;
				}else if(mainIsTop){
					String mainActivityName = MainActivity.class.getName();
					if (currentTopActivity.equals(mainActivityName)) {
						isTopActivity = true;
					}
				}
			}
		}
		return isTopActivity;
	}

	/**
	 * Inserts "\n" so that each line fits the view's content width. It needs a laid-out view: at
	 * width 0 every char ends up on its own line through the rule below. Carriage returns are
	 * stripped first.
	 */
	public static String wrapTextToWidth(TextView textView) {
		String text = textView.getText().toString();
		Paint paint = textView.getPaint();
		float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

		String[] strSlices = text.replaceAll("\r", "").split("\n");
		StringBuilder textBuilder = new StringBuilder();
		for (String s : strSlices) {
			float sliceWidth = paint.measureText(s);
			// A line that fits whole is copied unchanged; only longer lines are broken char by
			// char.
			if (sliceWidth <= width) {
				textBuilder.append(s);
			} else {
				float textWidth = 0;
				for (int i = 0; i != s.length(); i++) {
					char ch = s.charAt(i);
					float chWidth = paint.measureText(String.valueOf(ch));
					textWidth += chWidth;
					// a char wider than the line still takes a line of its own
					if (textWidth <= width || textWidth == chWidth) {
						textBuilder.append(ch);
					} else {
						textBuilder.append("\n");
						textWidth = 0l;
						// The char that overflowed was not appended; stepping i back measures it
						// again as the first char of the new line. With width 100 and 30px chars,
						// "abcd" gives "abc\nd".
						i--;
					}
				}
			}
			textBuilder.append("\n");
		}

		// Every slice got a trailing newline. The last one is dropped unless the source ended with
		// a newline, so "" stays "".
		if (!text.endsWith("\n")) {
			textBuilder.deleteCharAt(textBuilder.length() - 1);
		}
		return textBuilder.toString();
	}
	
	/**
	 * Returns true for the listed type codes through case fall-through, and false for all others.
	 * getMsgTextColor checks this first.
	 */
	public static boolean isSystemMsg(ChatMsg msg) {
		switch (msg.getMsgType()) {
			case 9:
			case 11:
			case 14:
			case 20:
			case 24:
			case 32:
			case 34:
			case 84:
			case 10000:
			case 68:
			case 69:

			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Applies only when ChatMsgUtil.isOutgoing holds and the chat is an admin channel, game room
	 * or chat room. It then answers whether the message's member is a co-owner or operator of that
	 * room.
	 */
	public static boolean isAtMeMsg(ChatMsg message) {
		String chatfriend = message.getChatFriend();
		if ((ChatRoomUtils.isAdminChannel(chatfriend) || ChatRoomUtils.isGameRoom(chatfriend) || ChatRoomUtils.isChatRoom(chatfriend))
				&& ChatMsgUtil.isOutgoing(message)) {
			// An admin channel name is mapped to its room user name before the id is parsed and
			// the room type is checked again below.
			if (ChatRoomUtils.isAdminChannel(chatfriend)) {
				chatfriend = ChatRoomUtils.getRoomUserName(chatfriend);
			}
			String name = message.getGroupMemberName();
			long id = ChatRoomUtils.parseRoomId(chatfriend);
			if (ChatRoomUtils.isGameRoom(chatfriend)) {
				GroupRoomManager gameRoomModule = CoreProvider.getInstance().getGameRoomModule();
				// With no member name but an account id, the co-owner check decides the result
				// directly, and the chat room check is skipped.
				if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(message.getAccountId())) {
					// offline msg:has user username,has not nickname
					return gameRoomModule.isCoOwner(id, message.getAccountId());
				} else {
					// A member who isn't an operator falls through to the chat room check, which
					// applies only if the rewritten name is also a chat room.
					if (gameRoomModule.isOperator(id, name)) {
						return true;
					}
				}
			}
			if (ChatRoomUtils.isChatRoom(chatfriend)) {
				return CoreProvider.getInstance().getChatRoomModule().isOperator(id, name);
			}
		}
		return false;
	}

	public static boolean isHttpUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			String urlLowerCase = url.toLowerCase();
			if (urlLowerCase.startsWith("http://") || urlLowerCase.startsWith("https://")) {
				return RegexUtils.isWebAddress(url);
			}
		}
		return false;
	}

	/**
	 * Returns a color resource id, not a color, so callers must resolve it, as linkifyText does
	 * with ContextCompat. A null message or a system message gets t22. A message that passes
	 * isAtMeMsg, or type 7, gets t28. Anything else gets t22 on the default background and t25
	 * otherwise.
	 */
	public static int getMsgTextColor(ChatMsg msg, boolean isDefBg) {
		if (msg == null) {
			return R.color.skinning_color_t22;
		}
		if (isSystemMsg(msg)) {
			return R.color.skinning_color_t22;
		} else if (isAtMeMsg(msg) || msg.getMsgType() == 7) {
			return R.color.skinning_color_t28;
		} else {
			if (isDefBg) {
				return R.color.skinning_color_t22;
			} else {
				return R.color.skinning_color_t25;
			}
		}
	}

	public static Spannable linkifyText(Context context, ChatMsg msg, final boolean isDefBg, int emojiHeight, CharSequence text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		// Linkify runs on this copy only to find link ranges; the spans returned are built on a
		// separate builder below.
		SpannableString spanStr = SpannableString.valueOf(text);
		Linkify.addLinks(spanStr, RegexUtils.emailPattern(), "mailto:");

		String baseUrl = String.format("%s/?%s=", "example.chat://message_private_url", "iggurl");
		Linkify.addLinks(spanStr, RegexUtils.webAddressPattern(), baseUrl);

		Linkify.addLinks(spanStr, RegexUtils.phonePattern(), "callto:", RegexUtils.urlMatchFilter, null);

		// Coordinate tokens become links only in game rooms here.
		if (msg != null && ChatRoomUtils.isGameRoom(msg.getChatFriend())) {
			Linkify.addLinks(spanStr, getLinkPattern(), null);
		}

		// The builder holds the same characters as spanStr, so the offsets read from spanStr line
		// up with the builder.
		URLSpan[] urlSpans = spanStr.getSpans(0, text.length(), URLSpan.class);
		SpannableStringBuilder style = new SpannableStringBuilder(text);

		for (URLSpan urlSpan : urlSpans) {
			// The builder was copied from text, and when text already carried these URLSpans
			// (a view's text linked before) the copy holds the same span objects.
			// removeSpan drops that copy so only the styled UrlLinkSpan covers the range.
			style.removeSpan(urlSpan);
			int matchedStyleResId = getMsgTextColor(msg, isDefBg);
			matchedStyleResId = android.support.v4.content.ContextCompat.getColor(context, matchedStyleResId);
			// Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE: text inserted right after the link
			// extends it, while text inserted before it does not.
			style.setSpan(new UrlLinkSpan(msg, urlSpan.getURL(), matchedStyleResId), spanStr.getSpanStart(urlSpan), spanStr.getSpanEnd(urlSpan), 34);
		}
		// Emoji are applied after the links, so they work on the final builder together with the
		// UrlLinkSpans.
		EmojiUtils.applyEmojiWithSize(context, style, emojiHeight);
		return style;
	}

	public static RequestListener buildGlideOptions(GlideImageView imageView, int viewMaxWidth) {
		// Returns the listener of a new ResizeImageListener built for this view and maximum width.
		return new ResizeImageListener(viewMaxWidth, imageView).getListener();
	}

	/**
	 * Converts the dp size to px and, if either side exceeds the box, scales both by the tighter
	 * ratio so the aspect ratio holds. The box is a third of the screen height minus 42dp and the
	 * title height, by the screen width over 2.5. On a 1080x1920 screen with 42dp at 126px and a
	 * 150px title, the box is 432x364. An 800x400 px image scales to 432x216. Both Integers must
	 * be non-null, or unboxing throws.
	 */
	public static Point getImageDisplaySize(Context context, Integer width, Integer height) {
		Point size = new Point();
		int maxHeight = (int) (DisplayUtils.getScreenHeight() / 3.0) - DisplayUtils.dpToPx(42) - context.getResources().getDimensionPixelOffset(R.dimen.title_height);
		int maxWidth = (int) (DisplayUtils.getScreenWidth() / 2.5);
		size.x = DisplayUtils.dpToPx(width);
		size.y = DisplayUtils.dpToPx(height);
		if (size.x > maxWidth || size.y > maxHeight) {
			double heightRat = maxHeight * 1.0 / size.y;
			double widthRat = maxWidth * 1.0 / size.x;
			// The smaller ratio is the one that makes both sides fit inside the box.
			if (heightRat < widthRat) {
				size.y = maxHeight;
				size.x = (int) (heightRat * size.x);
			} else {
				size.y = (int) (widthRat * size.y);
				size.x = maxWidth;
			}
		}
		return size;
	}

	/**
	 * @param time time in seconds
	 * @param todayStringId text shown for today, 0 shows the clock time
	 * @param yesterdayStringId text shown for yesterday
	 */
	public static String formatTimeAgo(long time, Context context, int todayStringId, int yesterdayStringId, boolean showClock, boolean showYesterdayClock) {
		String fullPattern;
		// RTL layouts get a year-first full date; others get month-day-year.
		if (RtlCompat.isRtlLayout()) {
			fullPattern = "yyyy-MM-dd";
		} else {
			fullPattern = "MM-dd-yyyy";
		}
		long nowTime = TimeUtils.currentSeconds();
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTimeInMillis(nowTime * 1000L);
			int nowYear = calendar.get(Calendar.YEAR);
			int nowMonth = calendar.get(Calendar.MONTH);
			int nowDay = calendar.get(Calendar.DATE);
			// The calendar now holds the target time. Every formatClockTime call below reads this
			// state, so this step must come before them.
			calendar.setTimeInMillis(1000L * time);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DATE);
			// A different year always shows the full date. This includes Dec 31 seen on Jan 1,
			// which never reaches the "yesterday" check.
			if (nowYear != year) {
				String date = DateFormatUtils.formatSeconds(time, fullPattern);
				return showClock ? date + " " + TimeFormatUtil.formatClockTime(calendar, context) : date;
			}
			if (nowMonth != month) {
				String date = DateFormatUtils.formatSeconds(time, "MM-dd");
				return showClock ? date + " " + TimeFormatUtil.formatClockTime(calendar, context) : date;
			}
			// Only the day of the month is compared, within the same month. With now on the 15th,
			// the 14th gives 1 (yesterday) and the 10th gives 5 (MM-dd). Future days give a
			// negative value and fall to the MM-dd branch.
			int dayDiff = nowDay - day;
			if (dayDiff == 1) {
				String yesterday = context.getString(yesterdayStringId);
				return showClock || showYesterdayClock ? yesterday + RtlCompat.prependRtlMark(" " + TimeFormatUtil.formatClockTime(calendar, context)) : yesterday;
			}
			String label;
			if (dayDiff == 0) {
				label = todayStringId == 0 ? RtlCompat.prependRtlMark(TimeFormatUtil.formatClockTime(calendar, context)) : context.getString(todayStringId);
			} else {
				String date = DateFormatUtils.formatSeconds(time, "MM-dd");
				label = showClock ? date + " " + TimeFormatUtil.formatClockTime(calendar, context) : date;
			}
			return label;
		} catch (Exception e) {
			// Any failure while formatting falls back to the plain full date with no clock.
			return DateFormatUtils.formatSeconds(time, fullPattern);
		}
	}

	public static String formatTimeAgo(long time, Context context, int todayStringId, int yesterdayStringId, boolean showClock) {
		// Same as the full form, with no forced clock on yesterday.
		return formatTimeAgo(time, context, todayStringId, yesterdayStringId, showClock, false);
	}

	public static String formatTimeAgo(long time, Context context, int yesterdayStringId) {
		// Shows clocks by passing showClock as true.
		return formatTimeAgo(time, context, yesterdayStringId, true);
	}

	public static String formatTimeAgo(long time, Context context, int yesterdayStringId, boolean showClock) {
		// A today id of 0 makes today show its clock time, and yesterday always carries a clock.
		return formatTimeAgo(time, context, 0, yesterdayStringId, showClock, true);
	}


	/**
	 * Does nothing for a null or recycled bitmap, or when the "_s" file already exists. A bitmap
	 * no wider than the screen is not scaled: its own path is stored as the message's md5 in
	 * memory and in the database. Wider bitmaps are scaled on a background task.
	 */
	public static void saveThumbnail(ChatMsg msg, Bitmap imageBitmap, File file) {
		if (imageBitmap == null || imageBitmap.isRecycled()) {
			return;
		}

		int screenWidth = DisplayUtils.getScreenWidth();
		String tipPath = file.getPath() + "_s";
		if (FileUtils.fileExistsPath(tipPath)) {
			return;
		}

		//判断Bitmap是不是本身就小于屏幕宽度
		if (imageBitmap.getWidth() <= DisplayUtils.getScreenWidth()) {
			msg.setMd5(file.getPath());
			CoreProvider.getInstance().getChatDBHelper().updateMd5(msg.getClientMsgID(), msg.getChatFriend(), file.getPath());
			return;
		}
		// The target width is the screen width capped at 1024. A 2000x1500 bitmap on a 1080 screen
		// gives 1024x768, since height is multiplied before the integer division.
		int destW = screenWidth > 1024 ? 1024 : screenWidth;
		int destH = imageBitmap.getHeight() * destW / imageBitmap.getWidth();
		SaveFileInfo info = new SaveFileInfo();
		info.bitmap = imageBitmap;
		info.orgFilePath = file.getPath();
		info.saveFilePath = tipPath;
		info.width = destW;
		info.height = destH;
		Task.callInBackground(new SaveImageTask(info, msg));
	}
	

	/**
	 * Under 60 seconds ago, and also for a future date (which also logs an error), returns the
	 * agoStringId text. Otherwise it returns the clock time for the same calendar day, "MM-dd" for
	 * the same year, and "yyyy-MM-dd" for any other year.
	 */
	public static String formatDateLabel(Date date, Context context, int agoStringId) {
		Calendar now = Calendar.getInstance();
		Calendar tar = Calendar.getInstance();
		tar.setTime(date);
		String time = null;
		long nowTime = System.currentTimeMillis() / 1000;
		long tarTime = date.getTime() / 1000;
		long ago = nowTime - tarTime;
		if (ago >= 0) {
			if (ago < 60) {
				time = context.getString(agoStringId);
			} else {
				if (tar.get(Calendar.DATE) == now.get(Calendar.DATE) && tar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
						&& tar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
					time = RtlCompat.prependRtlMark(TimeFormatUtil.formatClockTime(tar, context));
				} else if (tar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
					time = DateFormatUtils.formatMillis(tar.getTimeInMillis(), "MM-dd");
				} else {
					time = DateFormatUtils.formatMillis(tar.getTimeInMillis(), "yyyy-MM-dd");
				}
			}
		} else {
			time = context.getString(agoStringId);

			LogUtils.errorLink("fromToday->the time of 'ago' is less than 0!!");
		}
		return time;
	}
	
	/**
	 * Acts only when token contains an entry of ViewUtils.inputMethodPackages. It looks for a
	 * bracketed token ending at the char being deleted and removes it. The watcher is detached
	 * while the text is replaced, so it doesn't react to this change, and is attached again at the
	 * end.
	 */
	public static void removeMentionOnDelete(Context context, String token, EditText editText, TextWatcher watcher) throws Exception{
		if (TextUtils.isEmpty(token)) {
			return;
		}
		// only react when the input contains one of the trigger strings
		boolean exist = false;
		for (String inputMethodPackageName : ViewUtils.inputMethodPackages) {
			if (token.contains(inputMethodPackageName)) {
				exist = true;
				break;
			}
		}

		if (!exist) {
			return;
		}
		// selEnd holds the selection start and selStart the selection end. A collapsed caret at 0
		// has nothing before it; otherwise the char just before the caret is examined.
		int selEnd = editText.getSelectionStart();
		int selStart = editText.getSelectionEnd();
		String oldString = editText.getText().toString();

		if (selEnd == selStart) {
			if (selEnd == 0) {
				return;
			}
			selEnd -= 1;
		}

		String inputString = findParenToken(oldString, selEnd);
		editText.removeTextChangedListener(watcher);
		Context appContext = AppUtil.getAppContext(context);
		// found the entire token
		if (!TextUtils.isEmpty(inputString) && inputString.length() > 1) {
			int sInt = 0;
			String inputStringCopy = inputString;
			if (EmojiUtils.getEmojiResId(inputStringCopy) != 0) {
				// For an emoji token, the whole token is cut. For "hi(ab)" with the caret at 6,
				// sInt is 5 - 4 + 1 = 2, the text becomes "hi", and the caret goes to 2.
				sInt = selEnd - inputStringCopy.length() + 1;
				inputString = oldString.substring(0, sInt) + oldString.substring(selStart);
				editText.setText(EmojiUtils.toSpannableWithEmoji(appContext, inputString));
				sInt = oldString.substring(0, sInt).length();
			} else {
				// For any other token, only the range from the examined char to the selection end
				// is cut: "hi(ab)" becomes "hi(ab" with the caret at 5.
				inputString = oldString.substring(0, selEnd) + oldString.substring(selStart);
				editText.setText(EmojiUtils.toSpannableWithEmoji(appContext, inputString));
				sInt = oldString.substring(0, selEnd).length();
			}
			editText.setSelection(sInt);
		}

		editText.addTextChangedListener(watcher);
	}
	
	
	
	/**
	 * Deletes a bracketed token the same way as removeMentionOnDelete. It then rebuilds the
	 * mention spans over the result from atUserNameList before placing the caret.
	 */
	public static void removeMentionOnDeleteEmoji(Context context, String token, EditText editText, TextWatcher watcher, List<String> atUserNameList) throws Exception{
		if (TextUtils.isEmpty(token)) {
			return;
		}
		// only react when the input contains one of the trigger strings
		boolean exist = false;
		for (String inputMethodPackageName : ViewUtils.inputMethodPackages) {
			if (token.contains(inputMethodPackageName)) {
				exist = true;
				break;
			}
		}

		if (!exist) {
			return;
		}
		int selEnd = editText.getSelectionStart();
		int selStart = editText.getSelectionEnd();
		String oldString = editText.getText().toString();

		if (selEnd == selStart) {
			if (selEnd == 0) {
				return;
			}
			selEnd -= 1;
		}

		String inputString = findParenToken(oldString, selEnd);
		editText.removeTextChangedListener(watcher);
		Context appContext = AppUtil.getAppContext(context);
		// found the entire token
		if (!TextUtils.isEmpty(inputString) && inputString.length() > 1) {
			int sInt = 0;
			String inputStringCopy = inputString;
			if (EmojiUtils.getEmojiResId(inputStringCopy) != 0) {
				sInt = selEnd - inputStringCopy.length() + 1;
				inputString = oldString.substring(0, sInt) + oldString.substring(selStart);
				editText.setText(EmojiUtils.toSpannableWithEmoji(appContext, inputString));
				sInt = oldString.substring(0, sInt).length();
			} else {
				inputString = oldString.substring(0, selEnd) + oldString.substring(selStart);
				editText.setText(EmojiUtils.toSpannableWithEmoji(appContext, inputString));
				sInt = oldString.substring(0, selEnd).length();
			}
			// Runs on the text just set, so the rebuild keeps the deletion and applies
			// MomentTextUtils' mention and topic handling to it.
			editText.setText(MomentTextUtils.buildMentionText(context, MomentTextUtils.representMultiTopicTag(editText.getText().toString()), atUserNameList, editText, "⑥"));
			editText.setSelection(sInt);
		}

		editText.addTextChangedListener(watcher);
	}

	/**
	 * Builds the text of a message with its "@nick\t" mentions turned into profile links.
	 * @return null when the message has no mention
	 */
	public static Spannable buildAtMemberText(Context context, boolean isDefBg, ChatMsg msg, String message, int emojiSize) {
		String text = message;
		if (msg == null) {
			return null;
		}
		MessageBean messageBean = msg.mMessageBean;
		String[] atUserName = messageBean.atUserName;
		String[] atNickName = messageBean.atNickName;
		if (TextUtils.isEmpty(message) || atUserName == null || atNickName == null) {
			return null;
		}
		try {
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
			// A trailing tab gets a space, so the output then ends with a space after its final
			// mention.
			if (message.endsWith("\t")) {
				text = message + " ";
			}
			int baseAt = text.indexOf("@");
			int setCount = 0;
			boolean bOk = false;
			// Each pass takes the first '@' and the first tab. With no tab, the rest is copied and
			// the loop stops. A tab before the '@' copies the text up to it, drops the tab and
			// rescans. Otherwise "@...\t" is a mention. "hi @bob\tok" with nickname "Bob" gives
			// "hi " plus a linked "@Bob\t" plus "ok".
			for (; baseAt >= 0; baseAt = text.indexOf("@")) {
				int tabPos = text.indexOf("\t");
				if (tabPos < 0) {
					stringBuilder.append(text);
					text = "";
					break;
				}
				if (baseAt > tabPos) {
					stringBuilder.append(text, 0, tabPos);
					text = text.substring(tabPos + 1);
					continue;
				}
				String rawDesc = text.substring(baseAt, tabPos + 1);
				stringBuilder.append(text, 0, baseAt);
				text = text.substring(baseAt + rawDesc.length());
				String atWho = null;
				// rawDesc starts with '@', so an index above 0 means a second '@' inside the
				// segment. For "@a@b\t", atWho is "@a" and rawDesc is "@b\t".
				int baseIdx = rawDesc.lastIndexOf("@");
				if (baseIdx > 0) {
					atWho = rawDesc.substring(0, baseIdx);
					rawDesc = rawDesc.substring(baseIdx);
				}
				String nickName;
				boolean isOfficial;
				// Nicknames are read by position only when both arrays have the same length.
				// Otherwise no link is made, and only atWho, if any, is kept from this segment.
				if (atNickName.length == atUserName.length) {
					nickName = atNickName[setCount];
					isOfficial = ContactHelper.isOfflineName(atUserName[setCount]);
				} else {
					nickName = null;
					isOfficial = false;
				}
				ContactHelper.passThrough(nickName);
				boolean hasNickName = !TextUtils.isEmpty(nickName);
				if (hasNickName) {
					rawDesc = "@" + nickName + "\t";
					// The rebuilt mention replaces the raw one; atWho is cleared when it already
					// appears inside it.
					if (!TextUtils.isEmpty(atWho) && rawDesc.contains(atWho)) {
						atWho = null;
					}
				}
				if (atWho != null && !rawDesc.contains(atWho)) {
					stringBuilder.append(atWho);
				}
				if (hasNickName) {
					int start = stringBuilder.length();
					stringBuilder.append("@");
					stringBuilder.append(nickName);
					if (isOfficial) {
						// placeholder char covered by the official badge
						int iconStart = stringBuilder.length();
						stringBuilder.append("F");
						Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_office_square);
						ImageSpan iconSpan;
						if (emojiSize > 0 && drawable != null) {
							// The icon is 90% of the emoji size; 40 gives 36. Flag 1 is
							// ImageSpan's baseline alignment.
							int iconSize = (int) (emojiSize * 0.9);
							drawable.setBounds(0, 0, iconSize, iconSize);
							iconSpan = new ImageSpan(drawable, 1);
						} else {
							iconSpan = new ImageSpan(context, R.drawable.ic_office_square, 1);
						}
						// Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
						stringBuilder.setSpan(iconSpan, iconStart, stringBuilder.length(), 17);
					}
					stringBuilder.append("\t");
					// The profile link covers the '@', the nickname, the badge placeholder and the
					// tab.
					stringBuilder.setSpan(new ProfileLinkSpan(atUserName[setCount], msg.getChatFriend(), context, 3, nickName, isDefBg, emojiSize), start, stringBuilder.length(), 17);
				}

				setCount++;
				// The index stops at the last entry, so with 2 names and 3 mentions the positions
				// are 0, 1, 1.
				if (setCount >= atUserName.length) {
					setCount = atUserName.length - 1;
				}
				bOk = true;
			}
			if (text.length() > 0) {
				stringBuilder.append(text);
			}

			// Without any mention segment the method returns null, even though text was copied.
			// Emoji use the given size when it is positive and the default size otherwise.
			if (bOk) {
				if (emojiSize > 0) {
					EmojiUtils.applyEmojiWithSize(context, stringBuilder, emojiSize);
					return stringBuilder;
				}
				EmojiUtils.applyEmoji(context, stringBuilder);
				return stringBuilder;
			}
			return null;
		} catch (Exception e) {
			// Any failure while building is printed and turns into null.
			e.printStackTrace();
			return null;
		}
	}
	
	public static void insertAtMention(final EditText editText, String atNickName) {
		if (TextUtils.isEmpty(atNickName)) {
			return;
		}
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		String oldString = editText.getText().toString();
		int cursorPos = editText.getSelectionStart();
		stringBuilder.append(editText.getText().subSequence(0, cursorPos));
		// Integer math divides first: a width of 1000 gives 250 * 3 = 750, and a width of 1001
		// gives the same.
		int maxW = editText.getMeasuredWidth() / 4 * 3;
		String nickStr = "@" + atNickName + "\t";
		stringBuilder.append(MomentTextUtils.createTextImageSpan(AppUtil.getAppContext(editText.getContext()), nickStr, maxW, MomentTextUtils.getDefaultTextColor(editText.getContext())));
		if (cursorPos < oldString.length()) {
			stringBuilder.append(editText.getText().subSequence(cursorPos, oldString.length()));
		}
		editText.setText(stringBuilder);
		try {
			int setTxt = cursorPos + nickStr.length();
			int max = editText.getText().length();
			// The caret is clamped to the new length; any setSelection failure is ignored.
			editText.setSelection(setTxt > max ? max : setTxt);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Replaces the span from the last '@' before the caret up to the caret with the mention image
	 * span. Without an '@' before the caret it does nothing.
	 */
	public static void replaceLastAtMention(EditText editText, String atNickName) {
		if (TextUtils.isEmpty(atNickName)) {
			return;
		}
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		String oldString = editText.getText().toString();
		int cursorPos = editText.getSelectionStart();
		String preString = oldString.substring(0, cursorPos);
		int baseAt = preString.lastIndexOf("@");
		if (baseAt != -1) {
			if (baseAt > 0) {
				stringBuilder.append(editText.getText().subSequence(0, baseAt));
			}
			int maxW = editText.getMeasuredWidth() / 4 * 3;
			String nickStr = "@" + atNickName + "\t";
			stringBuilder.append(MomentTextUtils.createTextImageSpan(AppUtil.getAppContext(editText.getContext()), nickStr, maxW, MomentTextUtils.getDefaultTextColor(editText.getContext())));
			if (cursorPos < oldString.length()) {
				stringBuilder.append(editText.getText().subSequence(cursorPos, oldString.length()));
			}
			editText.setText(stringBuilder);
			try {
				// The cursor lands right after the mention, which starts at the '@'. For example,
				// "hi @" with the cursor at 4 and nick "bob" gives 3 + 5 = 8.
				int setTxt = baseAt + nickStr.length();
				int max = editText.getText().length();
				editText.setSelection(setTxt > max ? max : setTxt);
			} catch (Exception e) {

			}
		}
	}
	
	/**
	 * Same replacement as replaceLastAtMention, but the caret always moves to the end of the text.
	 */
	public static void replaceLastAtWithEnd(EditText editText, String atNickName) {
		if (TextUtils.isEmpty(atNickName)) {
			return;
		}
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		String oldString = editText.getText().toString();
		int cursorPos = editText.getSelectionStart();
		String preString = oldString.substring(0, cursorPos);
		int baseAt = preString.lastIndexOf("@");
		if (baseAt != -1) {
			if (baseAt > 0) {
				stringBuilder.append(editText.getText().subSequence(0, baseAt));
			}
			int maxW = editText.getMeasuredWidth() / 4 * 3;
			String nickStr = "@" + atNickName + "\t";
			stringBuilder.append(MomentTextUtils.createTextImageSpan(AppUtil.getAppContext(editText.getContext()), nickStr, maxW, MomentTextUtils.getDefaultTextColor(editText.getContext())));
			if (cursorPos < oldString.length()) {
				stringBuilder.append(editText.getText().subSequence(cursorPos, oldString.length()));
			}
			editText.setText(stringBuilder);
			editText.setSelection(editText.length());
		}
	}

	/**
	 * Re-applies the mention spans to the text of editText.
	 * @param editText
	 * @param atUserNameList
	 */
	public static void applyMentionSpans(EditText editText, List<GroupAtMemberBean> atUserNameList) {
		// Nothing happens when the text is empty or the list is null or empty. The list's entries
		// are never read here; only its size matters.
		String oldString = editText.getText().toString();
		if (TextUtils.isEmpty(oldString) || (atUserNameList == null || atUserNameList.size() == 0)) {
			return;
		}
		// The text size in px doubles as the emoji size.
		int size = (int) (editText.getTextSize());
		Context context = AppUtil.getAppContext(editText.getContext());
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		int baseAt = oldString.indexOf("@");
		int setCount = 0;
		boolean bOk = false;
		// Same scan as buildAtMemberText. Each "@...\t" becomes a topic span from MomentTextUtils
		// at three quarters of the measured width, rather than a profile link.
		for (; baseAt >= 0; baseAt = oldString.indexOf("@")) {
			int tabPos = oldString.indexOf("\t");
			if (tabPos < 0) {
				stringBuilder.append(oldString);
				oldString = "";
				break;
			}
			if (baseAt > tabPos) {
				stringBuilder.append(oldString, 0, tabPos);
				oldString = oldString.substring(tabPos + 1);
				continue;
			}
			String rawDesc = oldString.substring(baseAt, tabPos + 1);
			stringBuilder.append(oldString, 0, baseAt);
			oldString = oldString.substring(baseAt + rawDesc.length());
			String atWho = null;
			int baseIdx = rawDesc.lastIndexOf("@");
			if (baseIdx > 0) {
				atWho = rawDesc.substring(0, baseIdx);
				rawDesc = rawDesc.substring(baseIdx);
			}
			if (atWho != null && !rawDesc.contains(atWho)) {
				stringBuilder.append(atWho);
			}
			ContactHelper.passThrough(rawDesc);
			bOk = true;
			stringBuilder.append(MomentTextUtils.createTopicSpan(context, rawDesc, editText.getMeasuredWidth() / 4 * 3));

			setCount++;
			if (setCount >= atUserNameList.size()) {
				setCount = atUserNameList.size() - 1;
			}
		}
		if (oldString.length() > 0) {
			stringBuilder.append(oldString);
		}

		// Emoji are applied only when a mention was found, but the rebuilt text is set either way,
		// which drops spans the old text had.
		if (bOk) {
			EmojiUtils.applyEmojiWithSize(context, stringBuilder, size);
			editText.setText(stringBuilder);
		} else {
			editText.setText(stringBuilder);
		}
	}
	
	/**
	 * @param oldString
	 * @param editText
	 * @param atUserNameList
	 */
	public static SpannableStringBuilder buildMentionText(String oldString, EditText editText, List<GroupAtMemberBean> atUserNameList) {
		final int oldStringLength = oldString.length();
		Context context = AppUtil.getAppContext(editText.getContext());
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		boolean bOk = false;
		if (atUserNameList.size() > 0) {
			int baseAt = oldString.indexOf("@");
			int setCount = 0;
			for (; baseAt >= 0; baseAt = oldString.indexOf("@")) {
				int tabPos = oldString.indexOf("\t");
				if (tabPos < 0) {
					stringBuilder.append(oldString);
					oldString = "";
					break;
				}
				if (baseAt > tabPos) {
					stringBuilder.append(oldString, 0, tabPos);
					oldString = oldString.substring(tabPos + 1);
					continue;
				}
				String rawDesc = oldString.substring(baseAt, tabPos + 1);
				stringBuilder.append(oldString, 0, baseAt);
				oldString = oldString.substring(baseAt + rawDesc.length());
				String atWho = null;
				int baseIdx = rawDesc.lastIndexOf("@");
				if (baseIdx > 0) {
					atWho = rawDesc.substring(0, baseIdx);
					rawDesc = rawDesc.substring(baseIdx);
				}
				if (atWho != null && !rawDesc.contains(atWho)) {
					stringBuilder.append(atWho);
				}
				ContactHelper.passThrough(rawDesc);
				bOk = true;
				stringBuilder.append(MomentTextUtils.createTopicSpan(context, rawDesc, editText.getMeasuredWidth() / 4 * 3));
				
				setCount++;
				if (setCount >= atUserNameList.size()) {
					setCount = atUserNameList.size() - 1;
				}
			}
		}
		
		if (oldString.length() > 0) {
			stringBuilder.append(oldString);
		}
		
		if (bOk) {
			SpannableStringBuilder result = new SpannableStringBuilder();
			EmojiUtils.applyEmojiWithSize(context, stringBuilder, (int) (editText.getTextSize()));
			// When a mention was found, emoji are applied and the content is copied into a new
			// builder.
			return result.append(stringBuilder);
		}
		
		return stringBuilder;
	}

	/**
	 * Same scan and result as buildMentionText, but the caller supplies the emoji size and the
	 * width the three-quarter cap is taken from.
	 */
	public static CharSequence buildMentionCharSequence(Context context, String message, int emojiSize, int maxWidth, List<GroupAtMemberBean> atUserNameList) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		boolean bOk = false;
		if (atUserNameList.size() > 0) {
			int baseAt = message.indexOf("@");
			int setCount = 0;
			for (; baseAt >= 0; baseAt = message.indexOf("@")) {
				int tabPos = message.indexOf("\t");
				if (tabPos < 0) {
					stringBuilder.append(message);
					message = "";
					break;
				}
				if (baseAt > tabPos) {
					stringBuilder.append(message, 0, tabPos);
					message = message.substring(tabPos + 1);
					continue;
				}
				String rawDesc = message.substring(baseAt, tabPos + 1);
				stringBuilder.append(message, 0, baseAt);
				message = message.substring(baseAt + rawDesc.length());
				String atWho = null;
				int baseIdx = rawDesc.lastIndexOf("@");
				if (baseIdx > 0) {
					atWho = rawDesc.substring(0, baseIdx);
					rawDesc = rawDesc.substring(baseIdx);
				}
				if (atWho != null && !rawDesc.contains(atWho)) {
					stringBuilder.append(atWho);
				}
				ContactHelper.passThrough(rawDesc);
				bOk = true;
				stringBuilder.append(MomentTextUtils.createTopicSpan(context, rawDesc, maxWidth / 4 * 3));

				setCount++;
				if (setCount >= atUserNameList.size()) {
					setCount = atUserNameList.size() - 1;
				}
			}
		}

		if (message.length() > 0) {
			stringBuilder.append(message);
		}

		if (bOk) {
			SpannableStringBuilder result = new SpannableStringBuilder();
			EmojiUtils.applyEmojiWithSize(context, stringBuilder, emojiSize);
			return result.append(stringBuilder);
		}

		return stringBuilder;
	}

	
	public static RequestListener getDefaultGlideOptions(GlideImageView imageView) {
		// The widest image allowed is the screen width minus 40dp.
		int viewMaxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40);
		return buildGlideOptions(imageView, viewMaxWidth);
	}
}
