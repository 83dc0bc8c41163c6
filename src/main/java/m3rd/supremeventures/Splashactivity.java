package m3rd.supremeventures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splashactivity extends Activity {

 Context context;
 SVL_MySQLiteHelper sqlData;

 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  
  context = getApplicationContext();
  sqlData = new SVL_MySQLiteHelper(context);

  requestWindowFeature(Window.FEATURE_NO_TITLE);
  setContentView(R.layout.activity_splashactivity);

  MainActivity.FROM_SPLASH = true;
	// The two reads get the rows stored by an earlier run, before the download starts. The
	// activity itself is passed because the task builds its progress dialog on it. The task
	// replaces these fields once its download succeeds.
	MainActivity.RESULT_DATA = sqlData.getLatestResults();
	MainActivity.MONEY_TIME_DATA = sqlData.getMoneyTimeResults();
	new SVLResultJSONParse(this, false).execute();
  // show the splash screen for about two seconds, then move on
  Thread logoTimer = new Thread() {
   public void run() {
    try {
     int logoTimer = 0;
     // 20 sleeps of 100 ms give the two second delay.
     while (logoTimer < 2000) {
      sleep(100);
      logoTimer = logoTimer + 100;
     }
     startActivity(new Intent("m3rd.supremeventures.CLEARSCREEN"));
    } catch (InterruptedException e) {

     e.printStackTrace();
    } finally {
     // In finally so the splash closes even if the wait is interrupted.
     finish();
    }
   }
  };
  logoTimer.start();

 }

}
