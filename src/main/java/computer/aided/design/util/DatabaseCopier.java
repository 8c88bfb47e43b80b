/*
 * Opens a SQLite database from the app's database directory. On first use it copies a file of the
 * same name out of the assets, then reopens it through a recursive call.
 */
package computer.aided.design.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseCopier {
    public SQLiteDatabase openDatabase(Context context,String dbfile){
        /*
        首先在context.getDatabasePath(dbfile)所在的数据库目录下判断是否存在数据库,如果存在则直接返回数据库，
        如果不存在则创建databases目录，并将数据库拷贝到该目录下。
         */
        String dbPath = context.getDatabasePath(dbfile).getPath();

        File file = new File(dbPath);

        // An existing file is opened as it is, so a later change to the asset is not copied over
        // it.
        if(file.exists()){
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }

        File dir = file.getParentFile();
        Log.i("test", "dir="+dir);
        // mkdir creates only the last directory level; its result is only logged, and the copy is
        // tried either way.
        if(dir.mkdir()){
            Log.i("test", "创建成功");
        }else{
            Log.i("test", "创建失败");
        }

        try (InputStream is = context.getAssets().open(dbfile);
             FileOutputStream fos = new FileOutputStream(file)) {
            Log.i("test", ""+is);

            byte[] buffer = new byte[1024];
            int count;
            while ((count=is.read(buffer))>0){
                fos.write(buffer,0,count);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A copy that failed partway is removed, so the next call copies again.
            file.delete();
            return null;
        }

        // The file now exists, so this call takes the early return above.
        return openDatabase(context, dbfile);
    }
}
