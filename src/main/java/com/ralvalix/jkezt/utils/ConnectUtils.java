/*
 * Runs form POST requests on new background threads and returns their results through one shared
 * handler. postStringAsync and postModelAsync each start a thread whose runnable sends the
 * request, strips line breaks and tabs from the reply and posts a message to handler. On the model
 * path, the reply is first parsed as XML by fetchAndParse. ResultHandler then calls the listener
 * on the handler's thread. The enums name the outcomes passed to listeners and the connection
 * states read by the upload callbacks.
 */
package com.ralvalix.jkezt.utils;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.callback.StringCallback;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.XmlRecordParser;

import java.io.IOException;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

public final class ConnectUtils
{
  static String TAG = "ConnectUtils";

  /**
   * Created during class initialization with no explicit looper. It binds to the thread that first
   * loads ConnectUtils, which must have a looper, such as the main thread, or construction throws.
   */
  @SuppressLint({"HandlerLeak"})
  static Handler handler = new ResultHandler();

  public static ResponseData fetchAndParse(RequestParams paramRequestParams, String paramString)
    throws IOException, XmlPullParserException
  {
    ResponseData localResponseData = new ResponseData();
    // The parser is fully configured from RequestParams before parse runs.
    XmlRecordParser localXmlRecordParser = new XmlRecordParser(paramRequestParams.getItemTag());
    localXmlRecordParser.setRecordTags(paramRequestParams.getRecordTags());
    localXmlRecordParser.setSimpleTags(paramRequestParams.getSimpleTags());
    // A root tag is set only when one is given, so a null keeps the parser's own setting.
    if (paramRequestParams.getRootTag() != null)
      localXmlRecordParser.setRootTag(paramRequestParams.getRootTag());
    localResponseData.setRecords(localXmlRecordParser.parse(paramString));
    // Root text and simple entries are read only after parse has run on the reply.
    localResponseData.setRootText(localXmlRecordParser.getRootText());
    localResponseData.setSimpleEntries(localXmlRecordParser.getSimpleEntries());
    return localResponseData;
  }

  // Replaces all matches only if a case-insensitive search finds the pattern.
  static String replaceAllIfFound(String regex, String replacement, String input)
  {
    // The case-insensitive flag applies only to the search; replaceAll uses the regex as given.
    // With the runnables' pattern, "a\tb" becomes "ab", and input with no match is returned
    // unchanged.
    return Pattern.compile("(?i)" + regex).matcher(input).find() ? input.replaceAll(regex, replacement) : input;
  }

  /**
   * paramString1 is the URL and paramString2 the form body. The call returns at once, and the
   * callback gets the raw reply later on the handler's thread.
   */
  public static void postStringAsync(String paramString1, String paramString2, StringCallback paramStringCallback)
  {
    new Thread(new HttpPostStringRunnable(paramStringCallback, paramString1, paramString2)).start();
  }

  /**
   * Same argument order as postStringAsync, plus the RequestParams that drive XML parsing. The
   * listener receives a ResponseData or an error.
   */
  public static void postModelAsync(String paramString1, String paramString2, RequestParams paramRequestParams, ConnectListener paramConnectListener)
  {
    new Thread(new HttpPostModelRunnable(paramConnectListener, paramString1, paramString2, paramRequestParams)).start();
  }

  /**
   * Outcome handed to ConnectListener callbacks by ResultHandler.
   */
  public static enum ConnectStatus
  {
    RESULT_OK, RESULT_ERROR, RESULT_NETERROR, RESULT_PARSEERROR;
  }

  /**
   * States compared by the upload callbacks in the user package, which test CONNECT_200 and
   * CONNECT_600.
   */
  public static enum CONNECTSTATE
  {
	  CONNECT_200, CONNECT_201, CONNECT_202, CONNECT_400, CONNECT_600, 
	  CONNECT_601, CONNECT_602, CONNECT_603, CONNECT_604, CONNECT_610, 
	  CONNECT_611, CONNECT_NETERROR, CONNECT_ERROR;
	  
  }
}
