/*
 * Holds the database file name and, for each table, its name paired with a CREATE TABLE IF NOT
 * EXISTS statement that DatabaseOpenHelper and DatabaseManager execute. Every table declares an
 * autoincrement _id first, so code that reads by column position counts from 1 for the first
 * declared column. Apart from the bp statement, the SQL spells out table names as literals, so
 * each TABLE_ constant and its statement must be kept in step by hand.
 */
package com.ralvalix.jkezt.database;

/**
 * 数据库表结构
 * 
 * 
 */
public final class DbSchema {

	/**
	 * File name that DatabaseOpenHelper passes to SQLiteOpenHelper. Changing it makes the app open
	 * a different, empty database file rather than rename the old one.
	 */
	public static String DATABASE_NAME = "jkezsst";

	/**
	 * Every measurement here, weight and bodyfat included, is a text column, followed by week and
	 * the device columns id, commMode, fac, meaMode, realRec and productMode. Text columns sort as
	 * strings, so "10" comes before "9" unless a query casts them.
	 */
	public static String TABLE_BTSCALE = "btscale",
			CREATE_TABLE_BTSCALE = "CREATE TABLE IF NOT EXISTS btscale (_id integer primary key autoincrement, weight text,bone text,bodyfat text,muscle text,bodywater text,visceralfat text,bmr text,bmi text,time text,week int,upload text,imgtype int,id text,height text,commMode int,fac int,meaMode int,realRec int,productMode text);";
	
	public static String TABLE_BTHUMANSCALE = "bthumanscale",
			CREATE_TABLE_BTHUMANSCALE = "CREATE TABLE IF NOT EXISTS bthumanscale (_id integer primary key autoincrement, weight text,bmi text,time text,week int,upload text,imgtype int,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";
	
	/**
	 * Keeps pcp, pdp and pm as text, whereas the bp table further down declares the same three as
	 * int.
	 */
	public static String TABLE_BTBP = "btbp",
			CREATE_TABLE_BTBP = "CREATE TABLE IF NOT EXISTS btbp (_id integer primary key autoincrement, pcp text,pdp text,pm text,time text,week int,upload text,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";
	
	/**
	 * Holds one bsvalue text reading plus timetype and imgtype integers beside the usual time,
	 * week, upload and device columns.
	 */
	public static String TABLE_BTBS = "btbs",
			CREATE_TABLE_BTBS = "CREATE TABLE IF NOT EXISTS btbs (_id integer primary key autoincrement, bsvalue text,time text,week int,upload text,timetype int,imgtype int,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";
	
	public static String TABLE_CURRBTSCALE = "currbtscale",
			CREATE_TABLE_CURRBTSCALE = "CREATE TABLE IF NOT EXISTS currbtscale (_id integer primary key autoincrement, currequip int,enterscale int);";
	
	/**
	 * userid, password, sex, height and age are all text columns, so any numbers stored here come
	 * back as strings.
	 */
	public static String TABLE_LOGIN = "login",
			CREATE_TABLE_LOGIN = "CREATE TABLE IF NOT EXISTS login (_id integer primary key autoincrement, userid text,username text,password text,symbol text,name text,sex text,height text,age text,headimg text);";
	
	/**
	 * Min and max text pairs per measurement, three guardian columns and an sms_remind column, all
	 * declared text.
	 */
	public static String TABLE_WARNING = "warning",
			CREATE_TABLE_WARNING = "CREATE TABLE IF NOT EXISTS warning (_id integer primary key autoincrement, maxpcp text,minpcp text,maxpdp text,minpdp text,maxmorning text,minmorning text,maxbefore text,minbefore text,maxafter text,minafter text,maxgotobed text,mingotobed text,guardian_one text,guardian_two text,guardian_three text,sms_remind text,maxweight text,minweight text,max_bodyfat text,min_bodyfat text,max_bodywater text,min_bodywater text,max_visceral text,min_visceral text,muscle_base text,muscle_floating text,max_bmi text,min_bmi text,bone text,bmr text);";
	
	/**
	 * Three windows (week, month and threemonths) with the same ten columns each, giving thirty
	 * text columns after _id.
	 */
	public static String TABLE_BTBPASS = "btbpass",
			CREATE_TABLE_BTBPASS = "CREATE TABLE IF NOT EXISTS btbpass (_id integer primary key autoincrement, week_success_rate text,week_test_number text,week_excessive_number text,week_avgpm text,week_maxpcp text,week_minpcp text,week_avgpcp text,week_maxpdp text,week_minpdp text,week_avgpdp text,month_success_rate text,month_test_number text,month_excessive_number text,month_avgpm text,month_maxpcp text,month_minpcp text,month_avgpcp text,month_maxpdp text,month_minpdp text,month_avgpdp text,threemonths_success_rate text,threemonths_test_number text,threemonths_excessive_number text,threemonths_avgpm text,threemonths_maxpcp text,threemonths_minpcp text,threemonths_avgpcp text,threemonths_maxpdp text,threemonths_minpdp text,threemonths_avgpdp text);";
	
	/**
	 * Same three-window layout with ten columns per window, but here test_number and
	 * excessive_number are int while the rest stay text.
	 */
	public static String TABLE_BTBSASS = "btbsass",
			CREATE_TABLE_BTBSASS = "CREATE TABLE IF NOT EXISTS btbsass (_id integer primary key autoincrement, bsweek_success_rate text,bsweek_test_number int,bsweek_excessive_number int,bsweek_goingbed_avg text,bsweek_highest text,bsweek_lowest text,bsweek_empty_avg text,bsweek_avg text,bsweek_before_avg text,bsweek_after_avg text,bsmonth_success_rate text,bsmonth_test_number int,bsmonth_excessive_number int,bsmonth_goingbed_avg text,bsmonth_highest text,bsmonth_lowest text,bsmonth_empty_avg text,bsmonth_avg text,bsmonth_before_avg text,bsmonth_after_avg text,bsthreemonths_success_rate text,bsthreemonths_test_number int,bsthreemonths_excessive_number int,bsthreemonths_goingbed_avg text,bsthreemonths_highest text,bsthreemonths_lowest text,bsthreemonths_empty_avg text,bsthreemonths_avg text,bsthreemonths_before_avg text,bsthreemonths_after_avg text);";
	
	public static String TABLE_BTSCALEASS = "btscaleass",
			CREATE_TABLE_BTSCALEASS = "CREATE TABLE IF NOT EXISTS btscaleass (_id integer primary key autoincrement, scaleweek_success_rate text,scaleweek_test_number text,scaleweek_excessive_number text,scaleweek_avg text,scaleweek_highest text,scaleweek_lowest text,scalemonth_success_rate text,scalemonth_test_number text,scalemonth_excessive_number text,scalemonth_avg text,scalemonth_highest text,scalemonth_lowest text,scalethreemonths_success_rate text,scalethreemonths_test_number text,scalethreemonths_excessive_number text,scalethreemonths_avg text,scalethreemonths_highest text,scalethreemonths_lowest text);";
	
	/**
	 * Its column list is identical to btbsplan below; the two tables differ only in name.
	 */
	public static String TABLE_BTBPPLAN = "btbpplan",
			CREATE_TABLE_BTBPPLAN = "CREATE TABLE IF NOT EXISTS btbpplan (_id integer primary key autoincrement, keyid text,usertype text,healthtype text,planname text,curflag text,weeks text,nowweeks text,plantype text,flag text,times text);";
			
	public static String TABLE_BTBSPLAN = "btbsplan",
			CREATE_TABLE_BTBSPLAN = "CREATE TABLE IF NOT EXISTS btbsplan (_id integer primary key autoincrement, keyid text,usertype text,healthtype text,planname text,curflag text,weeks text,nowweeks text,plantype text,flag text,times text);";
	
	/**
	 * Plan fields and drug fields such as drugname, dose and doseunit share one flat row. curFlag
	 * and planType are camel-cased here, but SQLite column names ignore case, so either spelling
	 * reaches the same column.
	 */
	public static String TABLE_BTMEDICATIONPLAN = "btmedicationplan",
			CREATE_TABLE_BTMEDICATIONPLAN = "CREATE TABLE IF NOT EXISTS btmedicationplan (_id integer primary key autoincrement, keyid text,planname text,usertype text,userid text,state text,memo text,flag text,curFlag text,planType text,weeks text,nowweeks text,id text,drugname text,dose text,doseunit text,times text,usage text,warntimedesc text);";
	
	/**
	 * One row of reminder times: morning, gotobed, and _b and _a columns for breakfast, lunch and
	 * dinner, all text.
	 */
	public static String TABLE_BTREMIND = "btremind",
			CREATE_TABLE_BTREMIND = "CREATE TABLE IF NOT EXISTS btremind (_id integer primary key autoincrement, id text,morning text,gotobed text,breakfast_b text,breakfast_a text,lunch_b text,lunch_a text,dinner_b text,dinner_a text);";
	
	public static String TABLE_BTDRUGLIBRARY = "btdruglibrary",
			CREATE_TABLE_BTDRUGLIBRARY = "CREATE TABLE IF NOT EXISTS btdruglibrary (_id integer primary key autoincrement, keyid text,userid text,usertype text,drugname text,usage text,state text,memo text,createTime text);";
	
	public static String TABLE_SPORT = "sport",
			CREATE_TABLE_SPORT = "CREATE TABLE IF NOT EXISTS sport (_id integer primary key autoincrement, sport_id text,sport_planname text,sport_state text,sport_curflag text,sport_plantype text,sport_name text,sport_time text,sport_timming text);";
	
	public static String TABLE_DIET = "diet",
			CREATE_TABLE_DIET = "CREATE TABLE IF NOT EXISTS diet (_id integer primary key autoincrement, diet_id text,diet_planname text,diet_fit text,diet_notfit text,diet_curflag text,diet_plantype text);";
	
	public static String TABLE_ADVICE = "advice",
			CREATE_TABLE_ADVICE = "CREATE TABLE IF NOT EXISTS advice (_id integer primary key autoincrement, content text,username text);";
	
	/**
	 * health and healthCollect list identical columns. readTimes, ifcollect and type are declared
	 * Integer, which SQLite treats the same as integer.
	 */
	public static String TABLE_HEALTH = "health", CREATE_TABLE_HEALTH = "CREATE TABLE IF NOT EXISTS health (_id integer primary key autoincrement, idStr text,ktitle text,kcontent text,ndate text,readTimes Integer,ifcollect Integer,collectId text,type Integer,imgStr text,imgUrl text,shareUrl text,source text,author text);";
	/**
	 * SQLite table names ignore case, so healthCollect here and healthcollect below name one
	 * table. Whichever CREATE runs first fixes the columns, and the other then does nothing
	 * because of IF NOT EXISTS.
	 */
	public static String TABLE_HEALTH_COLLECT = "healthCollect",
			CREATE_TABLE_HEALTH_COLLECT = "CREATE TABLE IF NOT EXISTS healthCollect (_id integer primary key autoincrement, idStr text,ktitle text,kcontent text,ndate text,readTimes Integer,ifcollect Integer,collectId text,type Integer,imgStr text,imgUrl text,shareUrl text,source text,author text);";
	
	/**
	 * Credentials sit in text columns and time is declared timestamp. Both onCreate and
	 * createTables create this table.
	 */
	public static String TABLE_ACCOUNTLIST = "accountlist",
			CREATE_TABLE_ACCOUNTLIST = "CREATE TABLE IF NOT EXISTS accountlist (_id integer primary key autoincrement, username text,password text,initpwd text,name text,userid text,time timestamp);";

	/**
	 * The only statement assembled from its TABLE_ constant. Because TABLE_BP is assigned first in
	 * the same declaration, the SQL reads CREATE TABLE IF NOT EXISTS bp (...), with pcp, pdp, pm,
	 * upload and restype as int.
	 */
	public static String TABLE_BP = "bp",
			CREATE_TABLE_BP = "CREATE TABLE IF NOT EXISTS "
					+ TABLE_BP
					+ " (_id integer primary key autoincrement, pcp int,pdp int,pm int,time timestamp,week int,upload int,restype int,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";

	/**
	 * The reading is kept in res as text, while time is timestamp, a type name SQLite gives
	 * NUMERIC affinity. A time string that parses as a number is therefore stored as a number.
	 */
	public static String TABLE_BS = "bs",
			CREATE_TABLE_BS = "CREATE TABLE IF NOT EXISTS bs (_id integer primary key autoincrement, res text,time timestamp,week int,upload int,timetype int,restype int,id text,"
					+ "commMode int,fac int,meaMode int,realRec int,productMode text);";

	/**
	 * Created in the version 1 and 5 upgrade steps and dropped and recreated at version 7. An
	 * existing chol table only picks up a changed column list when that drop runs, which discards
	 * its rows.
	 */
	public static String TABLE_CHOL = "chol",
			CREATE_TABLE_CHOL = "CREATE TABLE IF NOT EXISTS chol (_id integer primary key autoincrement, res text,Hdl text,Ldl text,Trig text,TcHdl text,time timestamp,week int,"
					+ "upload int,restype int,HdlType int,LdlType int,TrigType int,TcHdlType int,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";

	public static String TABLE_UA = "ua",
			CREATE_TABLE_UA = "CREATE TABLE IF NOT EXISTS ua (_id integer primary key autoincrement, res text,time timestamp,week int,upload int,restype int,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";

	public static String TABLE_TPT = "tpt",
			CREATE_TABLE_TPT = "CREATE TABLE IF NOT EXISTS tpt (_id integer primary key autoincrement, res text,time timestamp,week int,upload int,restype int,id text,"
					+ "commMode int,fac int,meaMode int,realRec int,productMode text);";

	/**
	 * Each body measure is a text value paired with an int type column such as weighttype or
	 * bmitype. Like chol, this table is dropped and recreated in the version 7 upgrade step.
	 */
	public static String TABLE_FATSCALE = "fatscale",
			CREATE_TABLE_FATSCALE = "CREATE TABLE IF NOT EXISTS fatscale (_id integer primary key autoincrement, weight text,bodyAge text,protein text,score text,"
					+ "bone text,bodyfat text,muscle text,bodywater text,visceralfat text,bmr text,bmi text,time timestamp,week int,upload int,weighttype int,proteintype int,bodywatertype int,bonetype int,bodyfattype int,muscletype int,"
					+ "visfattype int,bmrtype int,bmitype int,id text,height text,commMode int,fac int,meaMode int,realRec int,productMode text);";

	public static String TABLE_HUMANSCALE = "humanscale",
			CREATE_TABLE_HUMANSCALE = "CREATE TABLE IF NOT EXISTS humanscale (_id integer primary key autoincrement, weight text,bmi text,time timestamp,week int,upload int,restype int,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";

	/**
	 * Column positions: _id 0, ResultCode 1 through SV2 14, then DGSResult 15, NormalECG 16,
	 * ResultImagePath 17, NetPath 18, ResultTimes 19 and filename 20. EcgDao.getAllEcg reads those
	 * last six by index, so reordering or inserting columns before them shifts what it reads.
	 */
	public static String TABLE_ECG = "ecg",
			CREATE_TABLE_ECG = "CREATE TABLE IF NOT EXISTS ecg (_id integer primary key autoincrement, ResultCode text,HeartRate text,PwaveT text,QRSwaveT text,"
					+ "PwaveAxis text,RwaveAxis text,TwaveAxis text,PR text,QT text,QTc text,RV5 text,SV1 text,RV6 text,SV2 text,"
					+ "DGSResult text,NormalECG text,ResultImagePath text,NetPath text,ResultTimes timestamp,filename text,week int,upload int,id text,"
					+ "commMode int,fac int,meaMode int,realRec int,productMode text);";
	
	/**
	 * Unlike the other measurement tables it has no week or upload column, and restype and
	 * pulseType come after productMode. It is created in onCreate and in the version 8 upgrade
	 * step.
	 */
	public static String TABLE_SPO2H = "spo2h",
			CREATE_TABLE_SPO2H = "CREATE TABLE IF NOT EXISTS spo2h (_id integer primary key autoincrement, bloodOxygen text,pulseRate text,pi text,timeLongStr text, time timestamp,id text,commMode int,fac int,meaMode int,realRec int,productMode text,restype int,pulseType int);";

	/**
	 * EcgCacheDao reads rows by position: userid 1, id 2, url 3, localpath 4, filename 5, result
	 * 6.
	 */
	public static String TABLE_ECG_CACHE = "ecgCache",
			CREATE_TABLE_ECG_CACHE = "CREATE TABLE IF NOT EXISTS ecgCache (_id integer primary key autoincrement, userid text,id text,url text,localpath text,filename text,result text);";

	/**
	 * healthinfo and healthcollect share the same eight columns after _id, with type as int and
	 * time as timestamp.
	 */
	public static String TABLE_HEALTHINFO = "healthinfo",
			CREATE_TABLE_HEALTHINFO = "CREATE TABLE IF NOT EXISTS healthinfo (_id integer primary key autoincrement, dataid text,collectionid text,title text,clicknum text,time timestamp,imgurl text,type int,description text);";
	public static String TABLE_HEALTHCOLLECT = "healthcollect",
			CREATE_TABLE_HEALTHCOLLECT = "CREATE TABLE IF NOT EXISTS healthcollect (_id integer primary key autoincrement, dataid text,collectionid text,title text,clicknum text,time timestamp,imgurl text,type int,description text);";

}
