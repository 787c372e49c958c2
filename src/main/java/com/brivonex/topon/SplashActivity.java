package com.brivonex.topon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * Shows a splash ad, then opens the activity whose intent action equals the package name.
 */
public class SplashActivity extends Activity {
    private ATSplashAd splashAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_ad_show);

        FrameLayout container = findViewById(R.id.splash_ad_container);
        final TextView skipView = findViewById(R.id.splash_ad_skip);

        //Only four parameters are required
        splashAd = new ATSplashAd(this, container, IDDefine.SplashID, new ATSplashAdListener() {

            @Override
            public void onAdLoaded() {
            }

			//AN ERROR OCCURRED THAT THE SPLASH AD FAIL TO LOADED
            @Override
            public void onNoAdError(AdError adError) {
                Log.d("ricardo","onNoAdError:" + adError.printStackTrace());

                // Load failure and dismissal both lead to the same exit, so the game starts either
                // way.
                goToMainActivity();
            }

			//OPENING AN AD WHEN THE SPLASH AD IS LOADED
            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.d("ricardo","onAdShow");
            }

			//THE AD IS CLICKED
            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.d("ricardo","onAdClick");
            }

			//THE AD IS CLOSED OR EXPIRED DUE TO SOME REASON
            @Override
            public void onAdDismiss(ATAdInfo entity) {
                goToMainActivity();
            }

			//TIME NOTIFICITON  WHEN THE SPLASH AD IS EXPIRED
            @Override
            public void onAdTick(long millis) {
                // millis is truncated to whole seconds, so 2900 ms shows as 2.
                skipView.setText(String.valueOf(millis/1000) + "| SKIP");

            }
        });
    }

    private void goToMainActivity() {
        //You can go to the next activity in this way.
        startActivity(new Intent().setAction(getPackageName()));
        // Finish here so that Back from the game does not return to the splash.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release the ad when the activity is destroyed, whichever path closed it.
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }

    @Override
    public void onBackPressed() {
		//The back key is ignored while the splash ad is shown
    }
}
