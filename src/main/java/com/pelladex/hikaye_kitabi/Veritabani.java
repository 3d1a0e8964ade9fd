package com.pelladex.hikaye_kitabi;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a database that ships in assets under the name KITAPLAR by copying it to the app's
 * databases folder. onCreate stays empty because the tables come from the copied file, not from
 * code.
 */
public class Veritabani extends SQLiteOpenHelper {
	 
    //The app's databases folder; the constructor sets it from context.getDatabasePath, where the helper opens the file.
    private static String DB_YOLU = "/data/data/com.pelladex.hikaye_kitabi/databases/";
    
    static final String DB_ADI = "KITAPLAR";
    /**
     * Raising this number makes onUpgrade run, which copies the asset file over the device copy
     * again.
     */
    static final int DB_VERSION = 1;
    private SQLiteDatabase myDataBase; 
    private final Context myContext;
    
    public Veritabani(Context context) {
 
        super(context, DB_ADI, null, DB_VERSION);
        this.myContext = context;
        DB_YOLU = context.getDatabasePath(DB_ADI).getParent() + "/";
    }	
 
  /**
     * Eğer kaynak uygulamamızda aynı isimli bir veritabanı varsa 
     * bu metot bir işlem yapmayacak.
     * Eğer yoksa açık olan boş veritabanı yeniden oluşturulacak.
     * */
    public void createDataBase() throws IOException{
 
    	// The database counts as present if it opens read-only. Any SQLiteException from the open
    	// is read as missing.
    	boolean dbExist = checkDataBase();
 
    	if(dbExist){
    		
    		//Zaten veritabanı mevcut 
    	}else{
 
    		//Boş bir veritabanı oluşturulur, kopyalama bunun üzerine yapılır.
        	this.getReadableDatabase();
        	
 
        	// The getReadableDatabase call above makes the helper create the database file and its
        	// folder, so the FileOutputStream path below can be opened and overwritten.
        	try {
    			//Assets klasöründeki veritabanını kopyala
    			copyDataBase();
 
    		} catch (IOException e) {
        		// IOException is rethrown as an Error, so callers that only catch IOException from
        		// createDataBase will not catch a failed copy.
        		throw new Error("DB Kopyalama Hatası");
        	}
    	}
 
    }
 
    /**
     * Kaynak uygulamadaki veritabanı CihazHafızasındaki veri tabanı ile
     * Aynı mı diye kontrol ediyoruz. Bunu aynı isimli veritabanı var mı 
     * Kontrol ederek yapıyoruz. 
     * @return true ise aynı isimli veritabanı zaten var
     * @return false ise böyle bir veritabanı yok
     */
    private boolean checkDataBase(){
 
    	SQLiteDatabase checkDB = null;
 
    	try{
    		String myPath = DB_YOLU + DB_ADI;
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 
    	}catch(SQLiteException e){
 
    		//Eğer veritabanı yoksa hata verecektir
 
    	}
 
    	if(checkDB != null){
 
    		checkDB.close();
 
    	}
 
    	return checkDB != null;
    }
 
    /**
     * Eğer kaynak uygulamanızdaki veritabanı ile CihazHafızasındaki veri tabanı
     * Aynı değilse bu metotu çalıştırıyoruz.
     * Bu metot kaynak uygulamanızdaki veritabanını CihazHafızasındakinin üstüne kopyalıyor
     * */
    private void copyDataBase() throws IOException{ 
 
    	//Açtığımız kaynak veritabanı 
    	InputStream myGirdi = myContext.getAssets().open(DB_ADI);
 
    	// CihazınHafıisındaki veritabanı aktarım yapmak için bir yol belirtiyoruz 
    	String ciktiIsmı = DB_YOLU + DB_ADI;
 
    	//Aktarım için belirttiğimiz yola boş bir veritabanı açıyoruz.
    	OutputStream myCikti = new FileOutputStream(ciktiIsmı);
 
    	//Açtığımız Kaynak veritabanını boş veritabanının içine byte byte empty data base kopyalıyoruz
    	byte[] buffer = new byte[1024];
    	int uzunluk;
    	// read returns -1 at end of stream. Each pass writes at most 1024 bytes, and the last
    	// chunk may be shorter.
    	while ((uzunluk = myGirdi.read(buffer))>0){
    		myCikti.write(buffer, 0, uzunluk);
    		Log.d("DBHELPER","1024 byte Kopyalandi");
    	}
 
    	//Baytları kopyaladık şimdi açık kaynakları kapatıyoruz.
    	myCikti.flush();
    	myCikti.close();
    	myGirdi.close();
 
    }
 
 
    public void openDataBase() throws SQLException{
 
    	//Db yolunu açıyoruz
    	String myPath = DB_YOLU + DB_ADI;
    	// NO_LOCALIZED_COLLATORS opens the file read-write without setting up the locale collator.
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
 
    }
 
    /**
     * Closes the handle from openDataBase as well as the one the helper manages.
     */
    @Override
    public synchronized void close() {
 
    	    if(myDataBase != null)
    		    myDataBase.close();
 
    	    super.close();
 
    }
 
	@Override
	public void onCreate(SQLiteDatabase db) {

		
	}
 
	//Bu metot eğer kaynak uygulamanızdaki dbversiyon CihazHafızasındakinden
	//yüksekse çalışacak.
	@Override
	public void onUpgrade(SQLiteDatabase db, int eskiversiyon, int yeniversiyon) {
		//Eğer yeniversiyon eski versiyondan büyükse kopyalama işlemi başlar
		if (yeniversiyon > eskiversiyon){
			
			//CihazHafızasındaki Eski Veritabanı silinir
			
			String myPath = DB_YOLU + DB_ADI;
			myContext.deleteDatabase(myPath);

			//Kaynak uygulamanızdaki yeniversiyon veritabanı CihazHafzasına kopyalanır
			try {
				// The copy runs only when the version rises. An IOException is printed and
				// swallowed, so the upgrade call itself does not fail.
				copyDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}
 
}
