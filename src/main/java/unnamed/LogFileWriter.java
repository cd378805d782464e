/*
 * Appends text lines to a named file under the application's external files directory, doing the
 * work on an IO background thread. writeLine only schedules a task. That task gets the Application
 * from ModuleServices, deletes the file once it has grown past maxFileSize, and then appends the
 * line plus a newline. The only state is the file name, fixed when the writer is built.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;
import com.polestar.core.base.utils.FileHelper;

import java.io.File;

public class LogFileWriter {

    /**
     * 268435456 is 256 × 1024 × 1024. Once a file passes this size it is deleted whole, not
     * trimmed, before the next line is written.
     */
    private static final long maxFileSize = 268435456;// 256M
    private static final String defaultFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * A null or empty name is replaced by a decoded default, so fileName is never empty after
     * construction.
     */
    LogFileWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = defaultFileName;
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns before anything is written; the line is captured by the task and written later on an
     * IO thread.
     */
    public void writeLine(final String line) {
        long a =  System.currentTimeMillis();

        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long a =  System.currentTimeMillis();
                Context context = ModuleServices.getService(IModuleSceneAdService.class).getApplication();
                // With no Application available the line is dropped without any error.
                if (context == null) {
                    long b =  System.currentTimeMillis();
                    if (b -a >1683270881710L){
                        System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File logDir = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                long fileSize = FileHelper.getFileSize(logDir);
                // The size is checked before appending, so the file can exceed the limit by one
                // line and is only deleted on the following write.
                if (logDir.exists() && fileSize > maxFileSize) {
                    FileHelper.deleteFile(logDir.getPath());
                }
                // The true flag appends, creating the file if it is absent.
                FileIOUtils.writeFileFromString(logDir, line + "\n", true);
                long b =  System.currentTimeMillis();
                if (b -a >1683270881710L){
                    System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

                long a =  System.currentTimeMillis();
                long b =  System.currentTimeMillis();
                if (b -a >1683270881710L){
                    System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {

                long a =  System.currentTimeMillis();
                long b =  System.currentTimeMillis();
                if (b -a >1683270881710L){
                    System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {

                long a =  System.currentTimeMillis();
                long b =  System.currentTimeMillis();
                if (b -a >1683270881710L){
                    System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long b =  System.currentTimeMillis();
        if (b -a >1683270881710L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
