package com.beldavio.mfzs.utils.board;

/**
 * Counts recording seconds and reports each value to the host.
 */
final class CountdownThread extends Thread {
   final ReplyDetailView host;
   volatile boolean running = false;

   CountdownThread(ReplyDetailView host) {
      this.host = host;
   }

   /**
    * Takes effect after the current one-second sleep; no further count is sent after that.
    */
   public final void stopCountdown() {
      this.running = false;
   }

   @Override
   public final void run() {
      this.running = true;
      this.host.recordSeconds = 0;
      this.host.sendDuration(this.host.recordSeconds);

      while(this.running) {
         try {
            // The cap is checked before each sleep. Once 60 has been sent, it is held at 60, a
            // stop is requested, and the loop ends after one more sleep.
            if(this.host.recordSeconds >= 60) {
               this.host.recordSeconds = 60;
               this.host.requestStopRecord();
               this.running = false;
            }

            Thread.sleep(1000L);
            if(this.running) {
               this.host.recordSeconds++;
               this.host.sendDuration(this.host.recordSeconds);
            }
         } catch (InterruptedException e) {
            // An interrupt ends the loop. Other exceptions are printed and counting goes on.
            this.running = false;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
