/*
 * Exception carrying an integer code whose message comes from a static code-to-text table that
 * init fills from string resources. The code constructors look the code up and may append the
 * server's text in parentheses. Wrapping a cause fixes the code at 5100 and skips the table. init
 * must run before any code-based construction, or every such message is empty.
 */
package api.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import res.ErrorStrings;

/**
 * Api exception.
 */
public class ApiException extends Throwable {
   /**
    * Static and shared by all instances, so one init call serves the whole process.
    */
   private static final SparseArray<String> messages;
   private final int mCode;

   // 网络请求错误信息列表
   static {
      messages = new SparseArray<>();
   }

   public ApiException(int errCode) {
      this(errCode, null);
   }

   public ApiException(int errCode, String errMsg) {
      super(fromCode(errCode, errMsg));
      mCode = errCode;
   }

   /**
    * The message becomes the cause's toString, as Throwable(Throwable) sets it.
    */
   public ApiException(Throwable cause) {
      super(cause);
      mCode = 5100;
   }

   /**
    * An unknown code yields an empty message whatever errMsg holds, and the literal text "null"
    * counts as no server text. Example: if 2001 maps to text T, then (2001, "busy") gives
    * "T(busy)" and (2001, "null") gives "T".
    */
   private static String fromCode(int errCode, String errMsg) {
      String msg = messages.get(errCode);

      if (!TextUtils.isEmpty(msg)) {
         if (TextUtils.isEmpty(errMsg) || errMsg.equals("null")) {
            return msg;
         } else {
            return msg + "(" + errMsg + ")";
         }
      }

      return "";
   }

   /**
    * Each text is read through ctx at call time, so the table holds whatever strings the resources
    * return at that moment.
    */
   public static void init(Context ctx) {
      messages.append(2000, ctx.getString(ErrorStrings.error_2000));
      messages.append(2001, ctx.getString(ErrorStrings.error_2001));
      messages.append(2002, ctx.getString(ErrorStrings.error_2002));
      messages.append(2003, ctx.getString(ErrorStrings.error_2003));
      messages.append(2004, ctx.getString(ErrorStrings.error_2004));
      messages.append(2005, ctx.getString(ErrorStrings.error_2005));
      messages.append(2006, ctx.getString(ErrorStrings.error_2006));
      messages.append(2007, ctx.getString(ErrorStrings.error_2007));
      messages.append(2008, ctx.getString(ErrorStrings.error_2008));

      messages.append(3000, ctx.getString(ErrorStrings.error_3000));
      messages.append(3001, ctx.getString(ErrorStrings.error_3001));

      messages.append(4000, ctx.getString(ErrorStrings.error_4000));
      messages.append(4001, ctx.getString(ErrorStrings.error_4001));

      messages.append(5000, ctx.getString(ErrorStrings.error_5000));
   }

   public int getCode() {
      return mCode;
   }

   /**
    * Example: code 2000 gives "Code:2000, msg:" followed by the looked-up text.
    */
   public String getDetailMsg() {
      return "Code:" + mCode + ", msg:" + getMessage();
   }

   @Override
   public String toString() {
      return getMessage();
   }
}
