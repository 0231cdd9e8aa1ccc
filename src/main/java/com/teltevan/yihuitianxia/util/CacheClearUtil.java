/*
 * Measures and empties the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. Sizes are summed recursively and formatted with one decimal in K, M
 * or G. Clearing removes everything inside each directory but keeps the directories themselves.
 */
package com.teltevan.yihuitianxia.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清理：应用的内部缓存目录，以及已挂载时的外部缓存目录
 */
public class CacheClearUtil {

	/**
	 * 缓存总大小，如 "0.0M"、"1.2K"、"3.5M"
	 */
	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// getExternalCacheDir can return null, and getFolderSize counts a null directory as
			// size 0.
			size += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteContents(context.getExternalCacheDir());
		}
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		// listFiles returns null when the directory can't be read, which is counted as empty.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFolderSize(f);
			}
		}
		return size;
	}

	// 删除目录下的全部内容，目录本身保留
	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Children are deleted first because File.delete doesn't remove a non-empty
				// directory.
				deleteContents(f);
			}
			f.delete();
		}
	}

	// 不足 1K 记为 0.0M，其余按 K、M、G 保留一位小数
	private static String getFormatSize(long size) {
		// For example, 500 bytes gives "0.0M", 1536 gives "1.5K", and 3,670,016 gives 3584 K and
		// so "3.5M".
		double kb = size / 1024.0;
		if (kb < 1) {
			return "0.0M";
		}
		if (kb < 1024) {
			return oneDecimal(kb) + "K";
		}
		double mb = kb / 1024;
		if (mb < 1024) {
			return oneDecimal(mb) + "M";
		}
		return oneDecimal(mb / 1024) + "G";
	}

	private static String oneDecimal(double value) {
		// new BigDecimal(double) keeps the exact binary value before HALF_UP rounding.
		// toPlainString keeps the result out of exponent notation.
		return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
	}
}
