/*
 * Computes MD5 digests as lowercase hex strings, for whole files, for a file's head plus tail, and
 * for strings. md5File and md5WholeFile open the file and hand the stream to md5Stream, which
 * reads it to the end; md5HeadTail and md5 format their own digests with bytesToHex. The file
 * methods and md5Stream return null on bad input or failure, while md5 throws a RuntimeException.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import org.xutils.common.util.LogUtil;

public class Md5Utils {

    private static final String[] hexDigits = {"0",
            "1", "2", "3", "4", "5", "6", "7", "8",
            "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Lifts a negative byte into 0 to 255 and splits it into two hex digits. Byte -1 becomes 255,
     * giving "ff"; byte 26 gives d1 = 1 and d2 = 10, so "1a" when isLow is true and "a1" when it
     * is false.
     */
    private static String byteToHex(byte b, boolean isLow) {
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return isLow ? hexDigits[d1] + hexDigits[d2] : hexDigits[d2] + hexDigits[d1];
    }

    /**
     * 计算整个文件的MD5, 读取时的缓冲区大小为size与文件长度中的较小值
     */
    public static String md5WholeFile(File file, int size) {
        // The whole file is hashed; size only sets the read buffer. The buffer is clamped to the
        // file length, so size 102400 on a 4096-byte file gives a 4096-byte buffer. An empty file
        // clamps to 0, which makes md5Stream return null.
        if (file == null || size <= 0) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return md5Stream(inputStream, (int) (size > file.length() ? file.length() : size));
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * 以size字节为缓冲区读取整个流并计算MD5值
     */
    public static String md5Stream(InputStream inputStream, int size) {
        if (inputStream == null || size <= 0) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder buf = new StringBuilder(32);
            byte[] buffer = new byte[size];
            int len;
            // Reads to end of stream, digesting only the len bytes actually filled on each pass.
            // The stream is left open for the caller to close, as md5WholeFile does.
            while ((len = inputStream.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            byte[] value = md.digest();
            for (int i = 0; i < value.length; i++) {
                // Adding 0x100 forces three hex digits so that substring(1) keeps a leading zero:
                // 0x0a becomes "10a" and then "0a".
                buf.append(Integer.toString((value[i] & 0xff) + 0x100, 16)
                        .substring(1));
            }
            return buf.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 计算整个文件的MD5
     */
    public static String md5File(String fileName) {
        if (fileName == null) {
            return null;
        }

        File file = new File(fileName);

        if (file.exists()) {
            // md5WholeFile clamps this 102400-byte buffer to the file length.
            return md5WholeFile(file, 100 * 1024);
        } else {
            return null;
        }
    }

    /**
     * 计算文件开头headSize字节与结尾headSize字节(共2倍headSize)的MD5, 文件不足2倍headSize时返回null
     */
    public static String md5HeadTail(String fileName, int headSize) {
        InputStream inputStream = null;
        try {
            File file = new File(fileName);
            long fileSize = file.length();

            if (fileSize < headSize * 2) {
                LogUtil.e("md5sumHeadTail file length is: " + fileSize);
                return null;
            }

            inputStream = new FileInputStream(fileName);

            byte[] buffer = new byte[1024];
            //计算head的MD5
            MessageDigest headMd5 = MessageDigest.getInstance("MD5");
            int count = 0;
            while (count < headSize) {
                // Reads at most 1024 bytes per pass without going past headSize: headSize 3000
                // reads 1024, then 1024, then 952.
                int readSize = headSize - count;
                if (readSize > buffer.length) {
                    readSize = buffer.length;
                }
                readSize = inputStream.read(buffer, 0, readSize);
                if (readSize <= 0) {
                    break;
                }
                headMd5.update(buffer, 0, readSize);
                count += readSize;
            }

            inputStream.close();

            //计算tail 的MD5
            inputStream = new FileInputStream(fileName);

            // The fresh stream starts at offset 0, so fileSize - headSize bytes are skipped to
            // reach the tail. skip may move fewer bytes than asked, hence the loop.
            long skip = fileSize - headSize;
            while (skip > 0) {
                long sk = inputStream.skip(skip);
                if (sk > 0) {
                    skip -= sk;
                } else {
                    LogUtil.e("skip file return: " + sk);
                }
            }

            // Reads from the tail start to the end of the file, which is headSize bytes while the
            // file keeps the length measured earlier.
            while (true) {
                int readSize = inputStream.read(buffer);
                if (readSize <= 0) {
                    break;
                }

                headMd5.update(buffer, 0, readSize);
            }

            byte[] headTailMd5 = headMd5.digest();
            return bytesToHex(headTailMd5);
        } catch (Exception e) {
            // The error is printed, the stream is closed in finally, and control falls through to
            // the null return.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }


    public static String md5(String value, String enc) {
        try {
            value = new String(value);
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            byte[] messageDigest;
            // A null enc uses the platform default charset. An unknown charset name or a missing
            // MD5 algorithm is rethrown wrapped in a RuntimeException.
            if (enc == null) {
                messageDigest = algorithm.digest(value.getBytes());
            } else {
                messageDigest = algorithm.digest(value.getBytes(enc));
            }
            return bytesToHex(messageDigest);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses byteToHex in high-then-low digit order, two characters per byte, which matches
     * md5Stream's lowercase format.
     */
    public static String bytesToHex(byte[] digest) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            sb.append(byteToHex(digest[i], true));
        }
        return sb.toString();
    }

}
