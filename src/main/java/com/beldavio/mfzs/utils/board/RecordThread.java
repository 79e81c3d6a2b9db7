/*
 * Runs host.recorder.record on its own thread and clears host.recording however the call ends,
 * which releases the wait in finishRecording.
 */
package com.beldavio.mfzs.utils.board;

	final class RecordThread extends Thread{
		final ReplyDetailView host;
		
		RecordThread(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void run() {
			try{
				host.recorder.record();
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				host.recording = false;
			}
		}
	}
