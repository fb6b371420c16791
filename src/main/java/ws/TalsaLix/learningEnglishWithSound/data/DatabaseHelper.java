/*
 * Copies a bundled SQLite file from the app's assets into its databases directory and then serves
 * queries over it: idioms, proverbs, multilingual phrase categories and items with a favourite
 * flag, quiz categories, levels, questions, options and scores, stories, and grammar lessons.
 * openDataBase needs to run before the first getReadableDatabase or getWritableDatabase call. If
 * the file is missing at that point, SQLiteOpenHelper creates an empty database through the empty
 * onCreate, and the later existence check then skips the copy. Every instance shares the static
 * context, so the last constructor call decides where files are read and written. Most readers map
 * columns into model objects, either by position or by name.
 */
package ws.TalsaLix.learningEnglishWithSound.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.model.Category;
import ws.TalsaLix.learningEnglishWithSound.model.CategoryModel;
import ws.TalsaLix.learningEnglishWithSound.model.GrammarModel;
import ws.TalsaLix.learningEnglishWithSound.model.Item;
import ws.TalsaLix.learningEnglishWithSound.model.LevelModel;
import ws.TalsaLix.learningEnglishWithSound.model.ListModel;
import ws.TalsaLix.learningEnglishWithSound.model.OptionModel;
import ws.TalsaLix.learningEnglishWithSound.model.QuestionModel;
import ws.TalsaLix.learningEnglishWithSound.model.ResultModel;
import ws.TalsaLix.learningEnglishWithSound.model.StoriesCategoryModel;
import ws.TalsaLix.learningEnglishWithSound.model.proverbsModel;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing install, and
     * onUpgrade overwrites the file with the asset copy.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "data.db";
    /**
     * Static, so it is shared by all instances and replaced by each new constructor call. Both the
     * copy and the path helpers read it.
     */
    private static Context myContext;
    private static final String DB_PATH_SUFFIX = "/databases/";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }

    //to copy the database from asset folder to internal storage (/data/data package dir)
    public void CopyDataBaseFromAsset() throws IOException {
        // The asset and the target file share DATABASE_NAME, so the bundled file must be named
        // data.db.
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
        String outFileName = getDatabasePath();
        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // Creates the databases directory on a fresh install so that FileOutputStream below can
        // create the file inside it.
        if (!f.exists())
            f.mkdir();
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in chunks of up to 1024 bytes and stops when read reports no more bytes, which it
        // does with -1 at the end of the stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    //Returning the complete db path in data package folder
    private static String getDatabasePath() {
        // Builds the application data directory followed by /databases/data.db. This is the same
        // file that CopyDataBaseFromAsset writes.
        return myContext.getApplicationInfo().dataDir +DB_PATH_SUFFIX + DATABASE_NAME;
    }

    public void openDataBase() throws SQLException {

        //Copy the bundled database if it is not there yet
        File file = myContext.getDatabasePath(DATABASE_NAME);
        if (!file.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying success from Assets folder");
            } catch (IOException e) {
                // Turns the checked IOException into an unchecked exception, so a failed copy
                // stops the caller instead of leaving it with no data.
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    /**
     * Left empty because the tables and rows come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //For later upgrades
        Log.w(DatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");

        // Replaces the whole file with the bundled copy, so any changes written on the device,
        // such as favourites and level scores, are lost. An IOException is only printed and the
        // upgrade still counts as done.
        try {
            CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.w(DatabaseHelper.class.getName(), "Data base is upgraded  ");
    }


    public ArrayList<ListModel> getAllData() {

        ArrayList<ListModel> itemModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // An empty table leaves the cursor after the last row once moveToFirst fails, so the loop
        // is skipped and an empty list is returned.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Idioms", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // Column 0 is taken as the id by position, while the other fields are looked up by
            // column name.
            int id = cursor.getInt(0);
            String idiom = cursor.getString(cursor.getColumnIndex("Idiom"));
            String define = cursor.getString(cursor.getColumnIndex("Define"));
            String example = cursor.getString(cursor.getColumnIndex("Ex"));
            itemModelArrayList.add(new ListModel(id, idiom, define, example));
            cursor.moveToNext();
        }
        cursor.close();
        return itemModelArrayList;
    }

    public ListModel getItemById(int id) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ListModel contact = null;
        // Returns null when no row has this _id.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Idioms WHERE _id=" + id, null);
        if (cursor.moveToFirst()) {

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String idiom = cursor.getString(cursor.getColumnIndex("Idiom"));
            String define = cursor.getString(cursor.getColumnIndex("Define"));
            String example = cursor.getString(cursor.getColumnIndex("Ex"));
            contact = new ListModel(_id, idiom, define, example);
        }
        cursor.close();
        return contact;
    }

    //proverbs
    public ArrayList<proverbsModel> getAllproverbs() {

        ArrayList<proverbsModel> itemproverbs = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Proverbs", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String proverbs = cursor.getString(cursor.getColumnIndex("proverbs"));
            String meanings = cursor.getString(cursor.getColumnIndex("meanings"));
            itemproverbs.add(new proverbsModel(id, proverbs, meanings));
            cursor.moveToNext();
        }
        cursor.close();
        return itemproverbs;
    }

    /**
     * Same lookup as getItemById, applied to the Proverbs table. It returns null when the id is
     * absent.
     */
    public proverbsModel getproverbsById(int id) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        proverbsModel contact = null;
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Proverbs WHERE _id=" + id, null);
        if (cursor.moveToFirst()) {

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String proverbs = cursor.getString(cursor.getColumnIndex("proverbs"));
            String meanings = cursor.getString(cursor.getColumnIndex("meanings"));
            contact = new proverbsModel(_id, proverbs, meanings);
        }
        cursor.close();
        return contact;
    }

    public List<Category> getCategory() {
        List<Category> data = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        // Casting _id to REAL sorts it by number even if it is stored as text, so for example 2
        // comes before 10.
        Cursor c = database.rawQuery("SELECT * FROM category ORDER BY cast(_id as REAL) ASC", null);
        try {
            if (c.moveToFirst()) {
                do {
                    Category item = new Category();
                    // Columns are read by position, from 0 for the id through 9 for the image.
                    // They must follow the category table's column order.
                    item.setId(c.getString(0));
                    item.setCen(c.getString(1));
                    item.setCfr(c.getString(2));
                    item.setCes(c.getString(3));
                    item.setCde(c.getString(4));
                    item.setCit(c.getString(5));
                    item.setCtur(c.getString(6));
                    item.setCrus(c.getString(7));
                    item.setCar(c.getString(8));
                    item.setImg(c.getString(9));
                    data.add(item);
                } while (c.moveToNext());
            }
        } finally {
            // The cursor and the database are closed in finally even if reading a row throws.
            c.close();
            // Closes the helper's database after the read. A later get call on the helper opens it
            // again.
            database.close();
        }
        return data;
    }

    public List<Item> getItemBy(String _cid) {
        SQLiteDatabase database = this.getWritableDatabase();
        // The category id is bound as a parameter, and rows come back in the numeric _id order
        // used by getCategory.
        Cursor c = database.rawQuery("SELECT * FROM items where id_cat = ? ORDER BY cast(_id as REAL) ASC",
                new String[]{String.valueOf(_cid)});
        return getAllFormCursor(c);
    }

    public List<Item> getRandomItems(int limit) {
        SQLiteDatabase database = this.getWritableDatabase();
        // RANDOM() shuffles all rows before LIMIT keeps the first limit of them, so each call can
        // return a different set.
        Cursor c = database.rawQuery("SELECT * FROM items ORDER BY RANDOM() LIMIT " + limit, null);
        return getAllFormCursor(c);
    }

    public List<Item> getItemSearch(String _cid, String _search) {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("SELECT * FROM items where id_cat = ? AND en LIKE ? ORDER BY cast(_id as REAL) ASC",
                new String[]{String.valueOf(_cid), _search + "%"});
        return getAllFormCursor(c);
    }

    public List<Item> getFavorite() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Only rows whose fav is '1' are returned, highest _id first.
        Cursor c = database.rawQuery("SELECT * FROM items where fav = '1' ORDER BY cast(_id as REAL) DESC", null);
        return this.getAllFormCursor(c);
    }

    public void UpdateFav(int _action, String _fid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The action is stored as text. Passing 1 makes the row show up in getFavorite, and any
        // other value keeps it out.
        db.execSQL("UPDATE items SET fav  = ? WHERE _id = ?",
                new Object[]{String.valueOf(_action), String.valueOf(_fid)});
    }

    public Cursor getItemNotify() {
        SQLiteDatabase sq = this.getWritableDatabase();
        // Returns the open cursor over every item in shuffled order, so the caller must close it.
        return sq.rawQuery("SELECT * FROM items ORDER BY RANDOM()", null);
    }

    /**
     * Column 1, assumed to be id_cat, is skipped. The remaining positions must match the items
     * table order, ending with fav at index 11. The cursor is closed here.
     */
    private List<Item> getAllFormCursor(Cursor c) {

        List<Item> itemList = new ArrayList<>();

        // An empty cursor produces an empty list, and the cursor is still closed below.
        if (c.moveToFirst()) {
            do {
                Item item = new Item();
                item.setId(c.getString(0));
                item.setCat_name(c.getString(2));
                item.setEn(c.getString(3));
                item.setFr(c.getString(4));
                item.setEs(c.getString(5));
                item.setDe(c.getString(6));
                item.setIt(c.getString(7));
                item.setTur(c.getString(8));
                item.setRus(c.getString(9));
                item.setAr(c.getString(10));
                item.setFav(c.getString(11));
                itemList.add(item);
            } while (c.moveToNext());
        }
        c.close();
        return itemList;
    }

//Quiz
    public ArrayList<CategoryModel> getCate() {
        ArrayList<CategoryModel> cateArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select * from categories", null);
        // moveToNext from the cursor's start position lands on the first row, so no separate
        // moveToFirst is needed and an empty table gives an empty list.
        while (c.moveToNext()) {
            String id = c.getInt(c.getColumnIndex("id")) + "";
            String name = c.getString(c.getColumnIndex("name"));
            cateArrayList.add(new CategoryModel(name, id));
        }
        c.close();
        return cateArrayList;
    }

    public ArrayList<LevelModel> getTopics(int cate_id) {
        ArrayList<LevelModel> topiclist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The left join keeps levels that have no level_score row, with score and levelID returned
        // as NULL. Several score rows for one level produce that level more than once.
        Cursor c = db.rawQuery("select level.categories_id, level.name, level.id, level_score.score, level_score.id as levelID from level left join level_score on level_score.level_id = level.id inner join categories on level.categories_id = categories.id where categories.id = " + cate_id, null);
        while (c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex("id"));
            int cat_id = c.getInt(c.getColumnIndex("categories_id"));
            String name = c.getString(c.getColumnIndex("name"));
            // Runs one more query per level only to count its questions for setSl, so the question
            // list itself is not kept.
            ArrayList<QuestionModel> questionList = getQuestion(id);
            LevelModel lm = new LevelModel(name, id, cat_id);
            Integer score = c.getInt(c.getColumnIndex("score"));
            Integer lv_score_id = c.getInt(c.getColumnIndex("levelID"));

            lm.setScore(score);
            lm.setLevelscore_id(lv_score_id);

            lm.setSl(questionList.size());
            topiclist.add(lm);
        }
        c.close();
        return topiclist;
    }

    public ArrayList<QuestionModel> getQuestion(int id_que) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<QuestionModel> questionArrayList = new ArrayList<>();
        // Selects the questions linked to the level through level_question. Columns 0 and 1 are
        // read by position as the id and the content.
        Cursor c = db.rawQuery("select * from question where id in ( select question_id from level_question where level_id = "
                + id_que + " );", null);
        while (c.moveToNext()) {
            QuestionModel qm = new QuestionModel();
            qm.setId(c.getInt(0));
            qm.setContent(c.getString(1));
            questionArrayList.add(qm);
        }
        c.close();
        return questionArrayList;
    }

    public ArrayList<OptionModel> getOption(int id) {
        ArrayList<OptionModel> optionArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The inner join drops options whose question_id has no matching question row.
        Cursor c = db.rawQuery("select option.id,option.question_id,option.content,option.correct from option inner join question on option.question_id = question.id where option.question_id = " + id, null);

        while (c.moveToNext()) {
            int idop = c.getInt(c.getColumnIndex("id"));
            int qid = c.getInt(c.getColumnIndex("question_id"));
            String ct = c.getString(c.getColumnIndex("content"));
            // correct is stored as 1 or 0, the same values getResult filters on.
            boolean corr = c.getInt(c.getColumnIndex("correct")) == 1;
            optionArrayList.add(new OptionModel(idop, qid, ct, corr));
        }
        c.close();
        return optionArrayList;
    }

    public ArrayList<ResultModel> getResult(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ResultModel> resultArrayList = new ArrayList<>();
        // Yields one row per correct option of each question in the level. A question with two
        // correct options appears twice, and one with none is left out. Because option.content is
        // aliased to answer, the column content here is the question text.
        Cursor c = db.rawQuery("select question.id,question.content,option.content as answer,option.correct from question inner join option on option.question_id = question.id " +
                " where question.id in(select  level_question.question_id  from level_question where level_question.level_id = " + id + " ) and option.correct=1;", null);
        while (c.moveToNext()) {
            int pid = c.getInt(c.getColumnIndex("id"));
            String pc = c.getString(c.getColumnIndex("content"));
            String op = c.getString(c.getColumnIndex("answer"));
            // The filter requires correct=1, so this flag is read the same way as in getOption.
            boolean cor = c.getInt(c.getColumnIndex("correct")) == 1;
            resultArrayList.add(new ResultModel(pid, pc, op, cor));
        }
        c.close();
        return resultArrayList;
    }

    public void insertToDB(int id_level, int score) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("level_id", id_level);
        cv.put("score", score);

        // Adds a new row on each call, so calling it again for the same level adds another score
        // row instead of replacing the first one.
        db.insert("level_score", null, cv);
    }

    public void updateLevelScore(int id, int id_level, int score) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("score", score);
        // Sets the score on every level_score row with this level_id. The id argument plays no
        // part in the match.
        db.update("level_score", cv, "level_id = " + id_level, null);
    }

    public ArrayList<StoriesCategoryModel> getAllCategories() {
        ArrayList<StoriesCategoryModel> categoryModelList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT  * FROM tbl_category";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position in tbl_category's order.
                int cat_id = cursor.getInt(0);
                String cat_name = cursor.getString(1);
                String topic_name = cursor.getString(2);
                String topic_name_arabic = cursor.getString(3);
                String topic_story = cursor.getString(4);
                String topic_story_arabic = cursor.getString(5);
                String cat_image = cursor.getString(6);

                categoryModelList.add(new StoriesCategoryModel(cat_id, cat_name, topic_name, topic_name_arabic, topic_story, topic_story_arabic, cat_image));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Like getCategory, this closes the helper's database once the rows are read.
        db.close();
        return categoryModelList;
    }

//Grammar
    public ArrayList<GrammarModel> getGrammar() {
        ArrayList<GrammarModel> grammerList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM grammar_lessons", null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position in table order, then passed to GrammarModel in a
                // different argument order, starting with header and shortDescription.
                int id = cursor.getInt(0);
                String translated_text = cursor.getString(1);
                String original_text = cursor.getString(2);
                String header = cursor.getString(3);
                String shortDescription = cursor.getString(4);
                String category_enu = cursor.getString(5);
                grammerList.add(new GrammarModel(header, shortDescription, id, category_enu, original_text, translated_text));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return grammerList;
    }

    public ArrayList<GrammarModel> getVerbTenses() {
        ArrayList<GrammarModel> grammerList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // VerbsTenses is read with the same column layout and the same mapping as grammar_lessons
        // in getGrammar.
        Cursor cursor = db.rawQuery("SELECT * FROM VerbsTenses", null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String translated_text = cursor.getString(1);
                String original_text = cursor.getString(2);
                String header = cursor.getString(3);
                String shortDescription = cursor.getString(4);
                String category_enu = cursor.getString(5);
                grammerList.add(new GrammarModel(header, shortDescription, id, category_enu, original_text, translated_text));
            } while (cursor.moveToNext());
        }
        return grammerList;
    }
}
