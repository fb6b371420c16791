/*
 * Keeps translation history in one SQLite table and turns its rows back into History objects.
 * addHis and deleteHis open a writable handle into the shared db field and close it afterwards.
 * getAllHis and getIdMax assign a readable handle to the same field and leave it open. Both
 * readers fetch columns by index, so they depend on the column order in CREATE_TABLE: id,
 * textfrom, langfrom, langto, txtto.
 */
package ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.History;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "history.db";
    /**
     * SQLiteOpenHelper compares this with the stored version, and onUpgrade does nothing, so
     * raising the number alone leaves the existing table as it is.
     */
    public static final int DATA_VERSION = 1;
    /**
     * This handle is shared by every method: open() and both readers reassign it, and close() acts
     * only when it is non-null and still open.
     */
    private SQLiteDatabase db;
    public static final String TABLE_HIS="tb_history";
    public static final String KEY_ID = "id";
    public static final String KEY_TEXTFROM = "textfrom";
    public static final String KEY_LANGFROM = "langfrom";
    public static final String KEY_LANGTO="langto";
    public static final String KEY_TEXTTO="txtto";
    /**
     * Because all four text columns are NOT NULL, a History with any null text cannot be stored;
     * SQLiteDatabase.insert then returns -1 and adds no row.
     */
    public static final String CREATE_TABLE="CREATE TABLE "+TABLE_HIS
            +"("+KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            +KEY_TEXTFROM+" TEXT NOT NULL, "+KEY_LANGFROM+" TEXT NOT NULL,"+
            KEY_LANGTO+" TEXT NOT NULL,"+KEY_TEXTTO+" TEXT NOT NULL)";



    public DatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // onCreate runs only when the database file does not exist yet; if the statement fails,
        // the error is printed and the table is not created.
        try {
            sqLiteDatabase.execSQL(CREATE_TABLE);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
    public void open() {
        try {
            db = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void close() {
        if (db != null && db.isOpen()) {
            try {
                db.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    public void addHis(History his){
        this.open();
        ContentValues values= new ContentValues();
        // The id is written explicitly, so the row keeps the History's own id instead of an
        // autoincremented one; an id already in the table breaks the primary key and insert adds
        // nothing.
        values.put(KEY_ID,his.getId());
        values.put(KEY_TEXTFROM,his.getTextfrom());
        values.put(KEY_LANGFROM,his.getLangfrom());
        values.put(KEY_LANGTO,his.getLangto());
        values.put(KEY_TEXTTO,his.getTextto());
        Log.i("TAG_DatabaseHelper",his.getLangfrom()+" "+his.getTextfrom());
        db.insert(TABLE_HIS,null,values);
        close();

    }
    public void deleteHis(int id){
        this.open();
        // The id is bound as a string argument; an id that matches no row deletes nothing.
        db.delete(TABLE_HIS,KEY_ID+" = ?", new String[]{String.valueOf(id)});
        close();
    }
    public List<History> getAllHis() {
        List<History> arraylistHis= new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_HIS;
        // db is left pointing at this readable handle.
        db = this.getReadableDatabase();
        // SELECT * returns columns in table order, so getInt(0) through getString(4) are id,
        // textfrom, langfrom, langto and txtto, passed to History in that order.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            History his= new History(cursor.getInt(0),cursor.getString(1),
                    cursor.getString(2),cursor.getString(3),cursor.getString(4));
            Log.i("TAG_DatabaseHelper",cursor.getString(1)+" "+his.getLangfrom()+" "+his.getTextfrom());
            arraylistHis.add(his);
            cursor.moveToNext();
        }
        cursor.close();
        return arraylistHis;
    }
    public int getIdMax() {
        // An empty table returns 0; rows read back with ids 1, 2 and 5 in that order give 5.
        int max=0;
        String selectQuery = "SELECT * FROM " + TABLE_HIS;
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the id of the last row is taken as the maximum
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            max=cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return max;
    }
}
