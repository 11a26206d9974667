/*
 * Copies the bundled "qdodo.db" asset onto DatabaseDao.dbPath on a background thread, the same
 * file every DatabaseDao method opens. The outcome is only printed to standard output, and an
 * IOException is printed and swallowed, so the thread gives its starter no success or failure
 * signal.
 */
package com.lanlalor.qdodo;

import com.teltetra.common.utils.FileUtils;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.util.StorageUtils;

import java.io.IOException;

/**
 * 从assets目录复制数据库文件的线程
 *
 */
class DatabaseInitThread extends Thread {

        /** The application. */
        final QdodoApplication application;

        /**
         * Instantiates a new database init thread.
         *
         * @param application
         *            the application
         */
        DatabaseInitThread(QdodoApplication application) {
                this.application = application;
        }

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {

                try {
                        // saveStream's boolean decides which message is printed; the asset is
                        // opened through the application singleton.
                        boolean isCopied = StorageUtils.saveStream(FileUtils.openAsset(QdodoApplication.getInstance(), "qdodo.db"),DatabaseDao.dbPath);
                        if (isCopied) {
                                System.out.println("成功");
                        } else {
                                System.out.println("失败");
                        }
                } catch (IOException e) {
                        e.printStackTrace();
                }


        }

}
