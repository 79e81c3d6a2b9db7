/*
 * Process-wide handler for uncaught exceptions. init stores the context, keeps the previous
 * default handler and installs this singleton in its place. On each crash it gathers the app
 * version and every Build field into a map, writes them with the stack trace into a per-day log
 * file on external storage, sleeps one second and kills the process. The map is written into the
 * file only when that day's file is new. A null throwable is passed to the previous handler when
 * one was saved.
 */
package com.beldavio.mfzs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler{

	/** Global Context object **/
	Context mContext;
	/** System's default UncaughtException handler **/
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	/** crash handler instance **/
	private static CrashHandler instance = new CrashHandler();
	
	/**
	 * Device and package details keyed by name, refilled on every crash and written as the header
	 * of a new day's log.
	 */
	private Map<String, String> info = new HashMap<String, String>();
	
	/**
	 * Only the date goes into the file name, so all crashes on one day share one file.
	 */
	private DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	
	/** constructor **/
	private CrashHandler(){}
	
	/** get singleton instance **/
	public static CrashHandler getInstance(){
		return instance;
	}
	
	/** 
	 * Initialization
	 * */
	public void init(Context ctx){
		mContext = ctx;
		// The previous handler is kept so a null throwable can be passed on instead of ending the
		// process here.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread t, Throwable ex) {
		boolean res = false;
		if(ex == null){
			res = false;
		}else{
			new CrashHandlerThread(this).start();
			// collect crash info
			Context ctx = mContext;
			try {
				PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
				if (pi != null) {
					// A missing versionName is stored as the text "null", so the entry always
					// exists once package info is found.
					String versionName = pi.versionName == null ? "null" : pi.versionName;
					String versionCode = "" + pi.versionCode;
					info.put("versionName", versionName);
					info.put("versionCode", versionCode);
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("CrashHandler", "an error occured when collect package info", e);
			}
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				try {
					field.setAccessible(true);
					// Static fields are read with a null receiver; a field whose value is null
					// throws on toString, is only logged, and leaves no entry.
					info.put(field.getName(), field.get(null).toString());
					Log.d("CrashHandler", field.getName() + " : " + field.get(null));
				} catch (Exception e) {
					Log.e("CrashHandler", "an error occured when collect crash info", e);
				}
			}
			saveCrashLog(ex);
			res = true;
		}
		// if failed to handle exception
		if(!res && mDefaultHandler != null){
			mDefaultHandler.uncaughtException(t, ex);
		}else{
			try {
				// wait a while, then exit the process
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			// killed process
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
	
	/** appends the crash to today's log file and returns the file name **/
	private String saveCrashLog(Throwable ex) {
		
		FileOutputStream fos = null;
		StringBuffer sb = new StringBuffer();

		// Names look like c-yyyy-MM-dd.log, one per calendar day in the default locale.
		String fn = "c-" + format.format(new Date()) + ".log";
		File file = null;
		
		// Without mounted external storage, file stays null, so opening the stream below throws
		// and is only logged; nothing is written.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdcard = Environment.getExternalStorageDirectory();
			File dir = new File(sdcard.getAbsoluteFile() + "/appexpert/tmp/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (!dir.exists()) {
				dir.mkdirs();
			}
			file = new File(dir, fn);
			// A new file starts with the device header. An existing file is read back whole
			// because the stream below opens without append mode and would otherwise drop earlier
			// reports.
			if (!file.exists()) {
				appendDeviceInfo(sb);
			} else {
				try {
					BufferedReader reader = new BufferedReader(new FileReader(file));
					String tmp = null;
					while ((tmp = reader.readLine()) != null) {
						sb.append(tmp + "\n");
					}
					reader.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		sb.append("\n---Exception Reporting:---\n");
		Writer w = new StringWriter();
		PrintWriter pw = new PrintWriter(w);
		ex.printStackTrace(pw);
		Throwable th = ex.getCause();
		// Each cause in the chain is printed again after the top-level trace, which already
		// includes its causes.
		while(th != null){
			th.printStackTrace(pw);
			th = th.getCause();
		}
		pw.close();
		String s = w.toString();
		sb.append(s);
	
		try {
			fos = new FileOutputStream(file);
			// getBytes uses the platform default charset.
			fos.write(sb.toString().getBytes());
		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
		} finally {
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return fn;
	}
	
	/**
	 * Appends one key=value line per map entry, in HashMap iteration order.
	 */
	private void appendDeviceInfo(StringBuffer sb){
		for(Map.Entry<String, String> entry: info.entrySet()){
			String k = entry.getKey();
			String v = entry.getValue();
			sb.append(k + "=" + v+"\n");
		}
	}

}
