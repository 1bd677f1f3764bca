/*
 * Wraps an Android CountDownTimer so that at most one countdown runs per instance, and passes its
 * ticks to a replaceable listener. start2 cancels any running timer before it builds a new one.
 * stop clears the listener and cancels the timer.
 */
package countdown;

import android.os.CountDownTimer;

/**
 * Count down timer 2.
 */
public class CountDownTimer2 {
   CountDownTimer timer;
   CountDownListener listener; // 初始化之后赋值

   /**
    * 启动倒计时
    */
   public void start2(long millisInFuture, long countDownInterval,
                      CountDownListener listener) {
      this.listener = listener;

      // 解除引用
      if (timer != null) {
         timer.cancel();
         timer = null;
      }

      timer = new CountDownTimer(millisInFuture, countDownInterval) {
         @Override
         public void onFinish() {
            // The listener is read when the callback fires rather than captured, so once stop has
            // cleared it, any callback that still arrives is dropped.
            CountDownListener current = CountDownTimer2.this.listener;
            if (current != null) {
               current.onFinish2();
            }
         }

         @Override
         public void onTick(long millisUntilFinished) {
            CountDownListener current = CountDownTimer2.this.listener;
            if (current != null) {
               current.onTick2(millisUntilFinished);
            }
         }
      };

      timer.start();
   }

   /**
    * 停止
    */
   public void stop() {
      listener = null;

      if (timer != null) {
         timer.cancel();
         timer = null;
      }
   }

   public interface CountDownListener {
      void onTick2(long tick);

      void onFinish2();
   }
}
