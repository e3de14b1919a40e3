/*
 * Downloads images from URLs into a local ad folder and checks whether a named image is already
 * there. The folder is /yuexingzhe/ad/ under the external storage root while external storage is
 * mounted, and a fixed /data path otherwise. buidSavePath, downLoadIMG and isExistIMG make that
 * choice on every call, so they follow the current storage state. downLoadIMG returns the target
 * path at once and writes the file from a background thread, fetching the bytes with UtilNetwork
 * and reading them fully with readStream.
 */
package com.talvirio.android.yuexingzhe2.function;

import android.os.AsyncTask;
import android.os.Environment;

import com.talvirio.android.yuexingzhe2.util.UtilNetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FunctionFile {

    private static final String EXTERNAL_PATH = "/yuexingzhe/ad/";
    private static final String PACKAGE_NAME = "/data/com.talvirio.android.yuexingzhe2/ad/";

    /**
     * 图片存储路径
     * 
     * @return
     */
    private String buidSavePath() {

        // The path always ends in a slash, so callers append the file name directly.
        String filePath;

        if (hasSDCard()) {
            filePath = getSDCardDirectory() + EXTERNAL_PATH;
        } else {
            filePath = PACKAGE_NAME;
        }

        return filePath;
    }

    /**
     * Returns "" for a null url. Otherwise it returns the full local path the image will have.
     * That file may not exist yet, or ever, because the download and write run later on imgThread
     * and failures are only printed.
     */
    public String downLoadIMG(final String url) {

        if (url == null) {
            return "";
        }

        final int slashIndex = url.lastIndexOf("/");
        final int dotIndex = url.lastIndexOf(".") > slashIndex ? url.lastIndexOf(".") : url.length();
        final String fileSuffix = url.substring(dotIndex, url.length()); // 图片后缀
        final String fileName = url.substring(slashIndex + 1, dotIndex); // 图片文件名

        AsyncTask<String, Object, InputStream> downloadTask = new AsyncTask<String, Object, InputStream>() {

            @Override
            protected InputStream doInBackground(String... params) {
                return UtilNetwork.getInstance().getStream(params[0]);
            }

            @Override
            protected void onPostExecute(InputStream result) {
                if (result != null) {
                    try {
                        File file = new File(buidSavePath());//文件夹路径
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        FileOutputStream os = new FileOutputStream(new File(buidSavePath()
                                + fileName + fileSuffix));
                        //图片完整路径
                        os.write(readStream(result));
                        os.flush();
                        os.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Uses the same rule as buidSavePath, so this path matches the file imgThread writes as
        // long as the storage state does not change in between.
        String returnUrl = "";
        if (hasSDCard()) {
            returnUrl = getSDCardDirectory() + EXTERNAL_PATH + fileName + fileSuffix;
        } else {
            returnUrl = PACKAGE_NAME + fileName + fileSuffix;
        }

        // Downloads the image, reads the whole stream into memory, creates the folder if needed
        // and overwrites any file of the same name. A null stream or a failed read ends the thread
        // without writing anything.
        Thread imgThread = new Thread() {

            @Override
            public void run() {
                InputStream stream = UtilNetwork.getInstance().getStream(url);
                if (stream != null) {
                    byte[] data = readStream(stream);
                    if (data == null) {
                        return;
                    }
                    File dir = new File(buidSavePath());//文件夹路径
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    FileOutputStream os = null;
                    try {
                        os = new FileOutputStream(new File(buidSavePath()
                                + fileName + fileSuffix));
                        os.write(data);
                        os.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The output stream is closed even when write or flush fails.
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };
        imgThread.start();

        return returnUrl;
    }

    /**
     * 判断SDCard是否可用
     * 
     * @return
     */
    public boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡根目录
     * 
     * @return
     */
    public String getSDCardDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 判断是否存在图片
     * 
     * @param url
     * @return
     */
    public boolean isExistIMG(String url) {

        // url is used as a file name relative to the ad folder, such as "pic.png". The method
        // returns true only for an existing regular file, so a directory of that name gives false.
        if (hasSDCard()) {
            File file = new File(getSDCardDirectory() + EXTERNAL_PATH + url);
            if (file.isFile() && file.exists()) {
                return true;
            }
        } else {
            File file = new File(PACKAGE_NAME + url);
            if (file.isFile() && file.exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads to the end of the stream in 1024-byte chunks and closes the input stream in every
     * case. Returns null if reading throws IOException, and imgThread then writes nothing.
     */
    private byte[] readStream(InputStream inStream) {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                outStream.close();
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        byte[] data = outStream.toByteArray();// 读取到的二进制数据
        return data;
    }
}
