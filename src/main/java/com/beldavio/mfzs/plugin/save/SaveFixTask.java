/*
 * Rewrites a binary save file in another app's private storage, in one of three modes that doWork
 * picks from params[0]. Each mode uses a root shell to list the storage directory, takes the first
 * "save_*.dat" name from the listing, chmods it and waits a second. It then streams the file byte
 * by byte into a patched copy under this app's files directory and copies that copy back over the
 * save. The version mode reads the installed version name of gamePackage and makes a counting
 * pass, then a rewriting pass. Both passes share the offset and matchCount fields with skipBytes
 * and copyRecords.
 */
package com.beldavio.mfzs.plugin.save;

import android.content.Context;
import android.text.TextUtils;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.plugin.task.PluginTask;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.RootChecker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SaveFixTask extends CallbackTask {
	/**
	 * 包名
	 **/
	private String gamePackage = "com.king.candycrushsaga";

	/**
	 * 存档目录
	 **/
	private String storageDir = gamePackage + "/app_storage/";

	/**
	 * Joined to getFilesDir() by plain string concatenation, so the leading slash supplies the
	 * path separator; every mode writes its patched copy here before copying it back.
	 */
	private String tempSaveName = "/new_save_0.dat";

	/**
	 * Set by patchSaveLegacy and patchSaveByVersion from the installed package; patchSaveByVersion
	 * matches it by substring, so "1.25." covers every 1.25 release.
	 */
	String gameVersion = "";
	/**
	 * Counts records whose two ints are both positive in the first pass of patchSaveByVersion and
	 * is then raised by one; it is written at byte 664, and copyRecords treats it as the 1-based
	 * record to overwrite.
	 */
	int matchCount = 0;
	/**
	 * Byte position in the stream being scanned; skipBytes adds 3 to it, so with the caller's own
	 * increment a replaced 4-byte int advances it by 4.
	 */
	int offset = 0;
	/**
	 * Supplies this app's files directory, package name and package manager.
	 */
	private Context context = GlobalApplication.instance;

	public static List supportedVersions = new ArrayList();
	static {
		// 初始化支持的版本号
		supportedVersions = new ArrayList<String>();
		supportedVersions.add("1.26.0");
		supportedVersions.add("1.25.3");
		supportedVersions.add("1.25.1");
		supportedVersions.add("1.25.0");
		supportedVersions.add("1.23.0");
		supportedVersions.add("1.22.1");
		supportedVersions.add("1.21.0");
		supportedVersions.add("1.19.0");
		supportedVersions.add("1.18.0");
		supportedVersions.add("1.17.0");
		supportedVersions.add("1.16.0");
		supportedVersions.add("1.15.1");
		supportedVersions.add("1.15.0");
		supportedVersions.add("1.14.0");
		supportedVersions.add("1.13.1");
		supportedVersions.add("1.0.10");
		supportedVersions.add("1.0.9");
		supportedVersions.add("1.0.7");
		supportedVersions.add("1.0.6");
		supportedVersions.add("1.0.5");
		supportedVersions.add("1.0.3");
		supportedVersions.add("1.0.2");
	}

	public SaveFixTask(TaskListener listener) {
		super(listener);

	}

	/**
	 * 转换little-endian,byte[] 转成 int
	 *
	 * @param inputStream
	 *            读取的数据流
	 * @param newInt
	 *            已读取的最低字节
	 * @return 数字,int类型
	 */
	private static int readLittleEndianInt(final DataInputStream inputStream,
			int newInt) {
		// Completes a 4-byte little-endian int whose low byte the caller has already read, ORing
		// bytes 1 to 3 in at shifts of 8, 16 and 24; e.g. low byte 0x05 followed by 0x01, 0x00,
		// 0x00 gives 0x105 = 261. The low byte is not masked, so a -1 from the caller's
		// end-of-stream read makes the whole result -1.
		int startIndex = 1;
		try {
			for (int j = startIndex; j < 4; j++) {
				// At end of stream read() returns -1, which the mask turns into 0xFF, so missing
				// high bytes come out as 0xFF rather than 0.
				newInt |= (inputStream.read() & 0xFF) << (j * 8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any I/O failure yields 0, which the positive checks in patchSaveByVersion treat like
			// an empty value.
			newInt = 0;
		}
		return newInt;
	}

	/**
	 * For a files path of the form <root>/<own package>/files this returns "<root>/", so appending
	 * storageDir reaches the other app's directory under the same root. If the package name does
	 * not occur in the path, indexOf gives -1 and substring throws.
	 */
	private String getBasePath() {
		String basePath = context.getFilesDir().getAbsolutePath();
		return basePath.substring(0, basePath.indexOf(context.getPackageName()));
	}

	/**
	 * 跳过3个字节
	 *
	 * @param inputStream
	 *            读取的数据流
	 */
	private void skipBytes(final DataInputStream inputStream) {
		// Discards the three high bytes of an int the caller has just replaced, bumping offset per
		// byte so it stays in step with the stream. read() returns -1 at end of stream instead of
		// throwing, so offset still rises by 3 there.
		int skipBytesNum = 0;
		try {
			while (skipBytesNum < 3) {
				inputStream.read();
				offset++;
				skipBytesNum++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拷贝记录，第matchCount条记录的次数改为1
	 * 
	 * @param fileBuffer
	 *            已读取的第一个字节
	 */
	private void copyRecords(final DataInputStream inputStream,
			final DataOutputStream out, final int fileBuffer) {
		// Copies the rest of the stream in 4-byte units, the first starting with the byte the
		// caller already read. copyRecordsNum rises only on every other unit, so units pair into
		// records of two ints, as in the counting pass. When the record number equals matchCount,
		// both of its ints are written as 1. Example: with matchCount 3, units 5 and 6 become 01
		// 00 00 00 and all others are copied.
		try {
			int copyRecordsNum = 0;
			boolean odd = false;
			int newBuffer = fileBuffer;
			do {
				if (!odd) {
					copyRecordsNum++;
				}
				// The unit's first byte, held in newBuffer, is dropped along with the three
				// skipped ones, since a whole replacement int is written instead.
				if (copyRecordsNum == matchCount) {
					// 加入新的记录次数
					out.write(toLittleEndianBytes(1));
					// 跳过3个字节
					skipBytes(inputStream);
				} else {
					out.write(newBuffer);
					// If the stream ends inside a unit, read() returns -1 and write keeps only its
					// low byte, so 0xFF stands in for each missing byte.
					out.write(inputStream.read());
					out.write(inputStream.read());
					out.write(inputStream.read());
				}
				odd = !odd;
				// The loop stops only at end of stream, so the caller's next read returns -1 and
				// its own loop ends right after this call.
				newBuffer = inputStream.read();
			} while (newBuffer != -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits an int into 4 bytes, least significant first; e.g. 3338 (0x0D0A) becomes 0A 0D 00 00
	 * and 31 becomes 1F 00 00 00.
	 */
	private static byte[] toLittleEndianBytes(final int result) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			b[i] = (byte) (result >> (i * 8) & 0xFF);
		}
		return b;
	}

	/**
	 * 将存档第656字节改为50后写回
	 */
	private boolean patchSaveBasic() {
		// Copies the save through the temp file, replacing only the byte at zero-based index 656
		// with 50; a file shorter than 657 bytes comes back unchanged.
		Process process;
		String saveName = "";
		DataInputStream inputStream = null;
		DataOutputStream out = null;
		DataInputStream inputBuffer = null;
		DataOutputStream os = null;
		DataInputStream tempReader = null;
		DataOutputStream saveWriter = null;

		try {
			process = RootChecker.openRootShell();
			if (process == null) {
				return false;
			}

			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("ls -l " + getBasePath() + storageDir + " \n");
			// The shell stays open after ls, so this echoed marker is what tells the read loop
			// where the listing ends instead of leaving readLine waiting for more output.
			os.writeBytes("echo ls_done\n");
			os.flush();

			// 读取存档文件名
			inputStream = new DataInputStream(process.getInputStream());
			String savePathStr;
			while ((savePathStr = inputStream.readLine()) != null) {
				if ("ls_done".equals(savePathStr)) {
					break;
				}
				if (savePathStr.contains("save_")) { // 读取文件名
					// Cuts the line from "save_" to three characters past the next dot, so a
					// listing line ending in "save_0.dat" yields "save_0.dat"; fewer than three
					// characters after that dot make substring throw.
					savePathStr = savePathStr.substring(
							savePathStr.indexOf("save_"), savePathStr.length());
					// 存档名称
					String fileName = savePathStr.substring(0,
							savePathStr.indexOf(".") + 4);
									
					// 后缀为.dat时记下文件名
					if (fileName.contains(".dat")) {
						saveName = fileName;
					}
					// Only the first .dat name is used. If none is found, saveName stays empty and
					// the paths below name the directory itself, so opening it as a file throws
					// and the method returns false.
					if (!TextUtils.isEmpty(saveName)) {
						break;
					}
				}
			}

			// 提升文件权限
			os.writeBytes("chmod 777 " + getBasePath() + storageDir + saveName
					+ " \n");
			// The chmod output is never read; the one-second sleep that follows is the only wait
			// before the file is opened directly, outside the root shell.
			os.flush();

			// 睡眠1秒
			Thread.sleep(1000);
			// 打开旧存档文件
			inputBuffer = new DataInputStream(new FileInputStream(new File(
					getBasePath() + storageDir + saveName)));

			// 初始化out
			out = new DataOutputStream(new FileOutputStream(context.getFilesDir()
					+ tempSaveName));
			int position = 0;
			int newInt;
			while ((newInt = inputBuffer.read()) != -1) {
				// position starts at 0 and rises after each byte, so 656 is a zero-based index.
				if (position == 656) {
					out.write(50);
				} else {
					out.write(newInt);
				}
				position++;
			}
			inputBuffer.close();
			out.flush();
			// The copy must be complete and closed before the save is reopened, since opening a
			// FileOutputStream on the save truncates it.
			out.close();
			// 将临时文件写回存档
			tempReader = new DataInputStream(new FileInputStream(
					new File(context.getFilesDir() + tempSaveName)));
			saveWriter = new DataOutputStream(new FileOutputStream(
					getBasePath() + storageDir + saveName));
			int temp;
			while ((temp = tempReader.read()) != -1) {
				saveWriter.write(temp);
			}
			saveWriter.flush();
			saveWriter.close();
			tempReader.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed only if it was opened; closing os closes the root shell's
			// standard input.
			try {
				if (os != null) {
					os.close();
				}

				if (inputStream != null) {
					inputStream.close();
				}

				if (inputBuffer != null) {
					inputBuffer.close();
				}

				if (out != null) {
					out.close();
				}

				if (tempReader != null) {
					tempReader.close();
				}

				if (saveWriter != null) {
					saveWriter.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * 按固定偏移改写存档
	 */
	private boolean patchSaveLegacy() {
		// Rewrites fixed regions in one pass, with giftOffSet as the zero-based byte index. From
		// 12 up to 456, every 4-byte int gets 3 as its low byte, the int at 456 becomes 3338, and
		// bytes 460 to 523 each become 3; all other bytes are copied.
		Process process;
		String saveName = "";
		DataInputStream inputStream = null;
		DataInputStream saveReader = null;
		DataOutputStream out = null;
		DataInputStream inputBuffer = null;
		DataOutputStream os = null;

		try {
			// 读取游戏版本
			gameVersion = context.getPackageManager().getPackageInfo(gamePackage, 0).versionName;
			process = RootChecker.openRootShell();
			if (process == null)
				return false;
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("ls -l " + getBasePath() + storageDir + "\n");
			os.writeBytes("echo ls_done\n");
			os.flush();

			// 读取存档文件名
			inputStream = new DataInputStream(process.getInputStream());
			String savePathStr;

			while ((savePathStr = inputStream.readLine()) != null) {
				if ("ls_done".equals(savePathStr)) {
					break;
				}
				if (savePathStr.contains("save_")) { // 读取文件名
					savePathStr = savePathStr.substring(
							savePathStr.indexOf("save_"), savePathStr.length());
					String fileName = savePathStr.substring(0,
							savePathStr.indexOf(".") + 4);
					// 后缀为.dat时记下文件名
					if (fileName.contains(".dat")) {
						saveName = fileName;
					}
					if (!TextUtils.isEmpty(saveName)) {
						break;
					}
				}
			}
			// 提升文件权限
			os.writeBytes("chmod 777 " + getBasePath() + storageDir + saveName
					+ " \n");
			os.flush();

			// 睡眠1秒
			Thread.sleep(1000);
			// 打开旧存档文件
			inputBuffer = new DataInputStream(new FileInputStream(new File(
					getBasePath() + storageDir + saveName)));

			// 读出缓冲
			saveReader = new DataInputStream(new FileInputStream(new File(
					getBasePath() + storageDir + saveName)));
			// 初始化out
			out = new DataOutputStream(new FileOutputStream(context.getFilesDir()
					+ tempSaveName));
			int giftOffSet = 0;
			int newInt;
			while ((newInt = saveReader.read()) != -1) {
				// 按偏移改写字节
				if (giftOffSet >= 12 && giftOffSet < 84) {
					out.write(0x03);
					out.write(saveReader.read());
					out.write(saveReader.read());
					out.write(saveReader.read());
					giftOffSet = giftOffSet + 3;
				} else if (giftOffSet >= 84 && giftOffSet < 456) {
					out.write(0x03);
					out.write(saveReader.read());
					out.write(saveReader.read());
					out.write(saveReader.read());
					giftOffSet = giftOffSet + 3;
				} else if (giftOffSet == 456) {
					// The byte already in newInt is dropped in favour of the whole new int;
					// skipBytes moves the offset field, not giftOffSet, hence the manual +3.
					out.write(toLittleEndianBytes(3338));
					skipBytes(saveReader);
					giftOffSet = giftOffSet + 3;
				} else if (giftOffSet >= 460 && giftOffSet < 524) {
					// Here single bytes are replaced, 64 of them from 460 to 523, with nothing
					// skipped.
					out.write(0x03);
				} else {
					out.write(newInt);
				}
				giftOffSet++;
			}
			saveReader.close();
			out.flush();
			out.close();
			// 将临时文件写回存档
			DataInputStream tempReader = new DataInputStream(new FileInputStream(
					new File(context.getFilesDir() + tempSaveName)));
			DataOutputStream saveWriter = new DataOutputStream(new FileOutputStream(
					getBasePath() + storageDir + saveName));
			int temp;
			while ((temp = tempReader.read()) != -1) {
				saveWriter.write(temp);
			}
			saveWriter.flush();
			saveWriter.close();
			tempReader.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) {
					os.close();
				}

				if (inputStream != null) {
					inputStream.close();
				}

				if (inputBuffer != null) {
					inputBuffer.close();
				}

				if (saveReader != null) {
					saveReader.close();
				}

				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 按游戏版本改写存档
	 */
	private boolean patchSaveByVersion() {
		// Makes two passes over the save, each with offset reset to 0. The first counts records;
		// the second writes fixed ints from byte 524 and the new count at 664, and from the
		// version's record start it hands the rest of the file to copyRecords.
		Process process;
		String saveName = "";
		DataInputStream inputStream = null;
		DataOutputStream out = null;
		DataInputStream inputBuffer = null;
		DataOutputStream os = null;
		DataInputStream saveReader = null;

		try {
			// 读取游戏版本
			gameVersion = context.getPackageManager().getPackageInfo(gamePackage,
					0).versionName;

			process = RootChecker.openRootShell();
			if (process == null) {
				return false;
			}

			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("ls -l " + getBasePath() + storageDir + "\n");
			os.writeBytes("echo ls_done\n");
			os.flush();

			// 读取存档文件名
			inputStream = new DataInputStream(process.getInputStream());
			String savePathStr;

			while ((savePathStr = inputStream.readLine()) != null) {
				if ("ls_done".equals(savePathStr)) {
					break;
				}
				if (savePathStr.contains("save_")) { // 读取文件名
					savePathStr = savePathStr.substring(
							savePathStr.indexOf("save_"), savePathStr.length());
					String fileName = savePathStr.substring(0,
							savePathStr.indexOf(".") + 4);
					// 后缀为.dat时记下文件名
					if (fileName.contains(".dat")) {
						saveName = fileName;
					}
					if (!TextUtils.isEmpty(saveName)) {
						break;
					}
				}
			}
			// 提升文件权限
			os.writeBytes("chmod 777 " + getBasePath() + storageDir + saveName
					+ " \n");
			os.flush();

			// 睡眠1秒
			Thread.sleep(1000);
			// 打开旧存档文件
			inputBuffer = new DataInputStream(new FileInputStream(new File(
					getBasePath() + storageDir + saveName)));

			// 统计记录数量
			int readAVaible;
			// offset is reset here but matchCount is not, so the count builds on the field's
			// current value, zero for a new task.
			offset = 0;
			while ((readAVaible = inputBuffer.read()) != -1) {
				// The five version groups differ only in where records start: 688, 731, 732, 749
				// or 757. Before that point each iteration reads one byte; from then on each reads
				// two whole ints (8 bytes) while offset still rises by one. A version in no group
				// counts nothing.
				if ((offset >= 688 && gameVersion != null && gameVersion
						.contains("1.0.9"))) { // 1.0.9
					int firstInt = readLittleEndianInt(inputBuffer,
							readAVaible);
					int secondInt = readLittleEndianInt(inputBuffer,
							inputBuffer.read());
					// An int cut short by end of file comes out negative, so a partial trailing
					// record is never counted.
					if (firstInt > 0 && secondInt > 0) {
						matchCount++;
					}
				} // 1.0.10, 1.0.11, 1.12.0
				if ((offset >= 731 && gameVersion != null && (gameVersion
						.contains("1.0.10") || gameVersion.contains("1.0.11")
						|| gameVersion.contains("1.12.0")))) { // 1.0.10, 1.0.11,
																// 1.12.0
					int firstInt = readLittleEndianInt(inputBuffer,
							readAVaible);
					int secondInt = readLittleEndianInt(inputBuffer,
							inputBuffer.read());
					if (firstInt > 0 && secondInt > 0) {
						matchCount++;
					}
				}// 1.13.0, 1.13.1, 1.14.0, 1.15.0, 1.15.1, 1.16.0, 1.17.0, 1.18.0
					// 1.19.0,
					// 1.21.0
				if ((offset >= 732 && gameVersion != null && (gameVersion
						.contains("1.13.0") || gameVersion.contains("1.13.1")
						|| gameVersion.contains("1.14.0")
						|| gameVersion.contains("1.15.0")
						|| gameVersion.contains("1.15.1")
						|| gameVersion.contains("1.16.0")
						|| gameVersion.contains("1.17.0")
						|| gameVersion.contains("1.18.0")
						|| gameVersion.contains("1.19.0") || gameVersion
							.contains("1.21.0")))) {  // 1.13.0, 1.13.1, 1.14.0, 1.15.0,
													// 1.15.1, 1.16.0, 1.17.0,
													// 1.18.0, 1.19.0, 1.21.0
					int firstInt = readLittleEndianInt(inputBuffer,
							readAVaible);
					int secondInt = readLittleEndianInt(inputBuffer,
							inputBuffer.read());
					if (firstInt > 0 && secondInt > 0) {
						matchCount++;
					}
				} // 1.22.1, 1.23.0, 1.25.x
				if ((offset >= 749 && gameVersion != null && (gameVersion
						.contains("1.22.1") || gameVersion.contains("1.23.0") || gameVersion
						.contains("1.25."))))   { // 1.22.1, 1.23.0, 1.25.x
					int firstInt = readLittleEndianInt(inputBuffer,
							readAVaible);
					int secondInt = readLittleEndianInt(inputBuffer,
							inputBuffer.read());
					if (firstInt > 0 && secondInt > 0) {
						matchCount++;
					}
				} // 1.26.x
				if ((offset >= 757 && gameVersion != null && (gameVersion
						.contains("1.26.")))) { // 1.26.x
					int firstInt = readLittleEndianInt(inputBuffer,
							readAVaible);
					int secondInt = readLittleEndianInt(inputBuffer,
							inputBuffer.read());
					if (firstInt > 0 && secondInt > 0) {
						matchCount++;
					}
				}
				offset++;
			}
			 	
			inputBuffer.close();

			// The extra one makes matchCount one more than the number of counted records; e.g.
			// three counted records give 4, which is written at byte 664 and names the record
			// copyRecords sets to 1, 1.
			matchCount++;
			saveReader = new DataInputStream(new FileInputStream(new File(
					getBasePath() + storageDir + saveName)));

			// 初始化out
			out = new DataOutputStream(new FileOutputStream(context.getFilesDir()
					+ tempSaveName));

			// Restores offset to a true byte index; the first pass left it at its iteration count.
			offset = 0;
			int copyRecordsNum = 0;
			int newInt;
			while ((newInt = saveReader.read()) != -1) {
				// 从524开始按偏移改写数据
				if (offset == 524) {
					// Bytes 524 to 527 become 31; skipBytes brings offset to 527 and the loop's
					// increment to 528.
					out.write(toLittleEndianBytes(31));
					// 跳过3个字节
					skipBytes(saveReader);

				} else if (offset > 524 && offset < 656) { // 每个值比前一个大15
					// Runs at 528, 532, ..., 652, writing 32 ints: 35, 50, 65, ..., 35 + 31 × 15 =
					// 500. Bytes 656 to 663 are then copied unchanged.
					out.write(toLittleEndianBytes(35 + (copyRecordsNum * 15)));
					copyRecordsNum++;
					// 跳过3个字节
					skipBytes(saveReader);
				}
				// 保存记录设置
				else if (offset == 664) {
					// 加入新的记录次数
					out.write(toLittleEndianBytes(matchCount));
					// 跳过3个字节
					skipBytes(saveReader);
				}
				// 版本为 1.0.9
				else if ((offset == 688 && gameVersion != null && gameVersion.contains("1.0.9"))) { // 1.0.9
					// 拷贝记录
					copyRecords(saveReader, out, newInt);
				}// 1.0.10, 1.0.11, 1.12.0
				else if ((offset == 731 && gameVersion != null && (gameVersion
						.contains("1.0.10") || gameVersion.contains("1.0.11") || gameVersion
						.contains("1.12.0")))) { // 1.0.10, 1.0.11, 1.12.0
					// 拷贝记录
					copyRecords(saveReader, out, newInt);
				}// 1.13.0, 1.13.1, 1.14.0, 1.15.0, 1.15.1, 1.16.0, 1.17.0, 1.18.0
					// 1.19.0,
					// 1.21.0
				else if ((offset == 732 && gameVersion != null && (gameVersion
						.contains("1.13.0") || gameVersion.contains("1.13.1")
						|| gameVersion.contains("1.14.0")
						|| gameVersion.contains("1.15.0")
						|| gameVersion.contains("1.15.1")
						|| gameVersion.contains("1.16.0")
						|| gameVersion.contains("1.17.0")
						|| gameVersion.contains("1.18.0")
						|| gameVersion.contains("1.19.0") || gameVersion
							.contains("1.21.0")))) {  // 1.13.0, 1.13.1, 1.14.0,
													// 1.15.0, 1.15.1, 1.16.0,
													// 1.17.0, 1.18.0, 1.19.0,
													// 1.21.0
					// 拷贝记录
					copyRecords(saveReader, out, newInt);
				} // 1.22.1, 1.23.0, 1.25.x
				else if ((offset == 749 && gameVersion != null && (gameVersion
						.contains("1.22.1") || gameVersion.contains("1.23.0") || gameVersion
						.contains("1.25."))))  { // 1.22.1, 1.23.0, 1.25.x
					// 拷贝记录
					copyRecords(saveReader, out, newInt);
				} 				// 1.26.x
				else if ((offset == 757 && gameVersion != null && (gameVersion
						.contains("1.26.")))) { // 1.26.x
					// 拷贝记录
					copyRecords(saveReader, out, newInt);
				} else {
					out.write(newInt);
				}
				offset++;
			}
			saveReader.close();
			out.flush();
			out.close();

			// 将临时文件写回存档
			DataInputStream tempReader = new DataInputStream(new FileInputStream(
					new File(context.getFilesDir() + tempSaveName)));
			DataOutputStream saveWriter = new DataOutputStream(new FileOutputStream(
					getBasePath() + storageDir + saveName));
			int temp;
			while ((temp = tempReader.read()) != -1) {
				saveWriter.write(temp);
			}
			saveWriter.flush();
			saveWriter.close();
			tempReader.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) {
					os.close();
				}

				if (inputStream != null) {
					inputStream.close();
				}

				if (inputBuffer != null) {
					inputBuffer.close();
				}

				if (saveReader != null) {
					saveReader.close();
				}

				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Runs one mode under PluginTask.lock, so it never overlaps other code holding that lock.
	 * params[0] is compared with boxed Integer values: 0 picks patchSaveBasic, 1
	 * patchSaveByVersion and 2 patchSaveLegacy, while any other value or numeric type returns
	 * false. The patch methods catch their own exceptions, so error only receives ones thrown
	 * here, such as for an empty params array.
	 */
	@Override
	protected final Boolean doWork(Object... params) {
		try {
			synchronized (PluginTask.lock) {
				if (params[0].equals(0)) {
					return patchSaveBasic();
				} else if (params[0].equals(1)) {
					return patchSaveByVersion();
				} else if (params[0].equals(2)) {
					return patchSaveLegacy();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
		}
		return false;
	}

	/**
	 * Background entry point; mode choice and error capture both happen in doWork.
	 */
	@Override
	protected final Boolean doInBackground(Object... params) {
		return doWork(params);
	}

}
