/*
 * Runs the app's single screen. On start it builds a dialog from the alert_advancecalc layout and
 * shows it at once, and the floating button reopens that same dialog. The dialog's calculate
 * button hides the keyboard, shows or requests an interstitial ad, and parses the two text fields
 * into dbenlem and dbboylam. On success it writes 0.9 × dbenlem to the result label. The ad is
 * reloaded after each close so one can be ready for the next calculation.
 */
package evnonor.com.optimumtiltangleforsolarpanel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {

    private LocationManager locationmanager;
    private LocationListener locationListener;
    private int selectedid=0;
    private ProgressDialog pDialog;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;

    private double dbenlem;
    private double dbboylam;
    private double dboptimumtiltangle;

    /**
     * Set true only once a field parses; every failure path resets it to false and returns before
     * any result is written.
     */
    private boolean hesaplamamodulu;



     InterstitialAd mInterstitialAd;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Inflated once with no parent. The listeners below capture its child views, so text typed
        // in the dialog stays there each time the dialog is shown again.
        final View dialview= LayoutInflater.from( MainActivity.this).inflate(R.layout.alert_advancecalc,null);

        final EditText enlemgir=dialview.findViewById(R.id.enlemadvance);
        final EditText boylamgir=dialview.findViewById(R.id.boylamadvance);

        Button advancecalcbtn=dialview.findViewById(R.id.advancecalc);
        RadioGroup radioGrouplocaionmanagement=dialview.findViewById(R.id.locationradiogrup);
        final RadioButton radiomanuallocation=dialview.findViewById(R.id.manuallocation);

        final TextView txtoptimumtilt=dialview.findViewById(R.id.optimumangletxt);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Requests a fresh ad after each close so the next calculation can find one loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.show();
            }
        });

        // Enables both input fields when the manual option is picked.
        radiomanuallocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enlemgir.setEnabled(true);
                boylamgir.setEnabled(true);

            }
        });

        builder=new AlertDialog.Builder(MainActivity.this);
        builder.setView(dialview);
        // Created once, before any click can arrive. The fab listener above only calls show() on
        // this same instance.
        alertDialog=builder.create();
        alertDialog.show();

        advancecalcbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // The ad is shown or requested before the input is checked, so it appears even
                // when the input is then rejected.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    requestNewInterstitial();
                }



                String sEnlem=enlemgir.getText().toString();

                // matches("") is true only for an empty string. Blank text such as " " falls
                // through to parseDouble, which trims it, fails, and leads to the format toast
                // instead.
                if (sEnlem.matches("")==true) {

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.advancelatitudealert), Toast.LENGTH_SHORT).show();
                    hesaplamamodulu=false;
                    return;
                } else {

                    try {
                        dbenlem=Double.parseDouble(sEnlem);

                        hesaplamamodulu=true;

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.advancelatitudeformatalert), Toast.LENGTH_LONG).show();
                        hesaplamamodulu=false;
                        return;
                    }

                }

                String sBoylam=boylamgir.getText().toString();
                if (sBoylam.matches("")==true) {

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.advancelongitudealert), Toast.LENGTH_SHORT).show();
                    hesaplamamodulu=false;
                    return;

                } else {

                    try {

                        dbboylam=Double.parseDouble(sBoylam);

                        hesaplamamodulu=true;

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.advancelongitudeformatalert), Toast.LENGTH_SHORT).show();
                        hesaplamamodulu=false;
                        return;
                    }



                }


                // Reached only after both parses succeeded, so the flag is true here.
                if (hesaplamamodulu==true) {
                    DecimalFormat formatter = new DecimalFormat(".##");

                    // Example: dbenlem 41.3 gives 37.17, formatted as "37.17". An input of 40
                    // gives 36, shown as "36" because ".##" drops a zero fraction. An input of 0.5
                    // gives ".45" because the pattern requires no integer digit. DecimalFormat
                    // rounds half-even by default.
                    dboptimumtiltangle=0.9*dbenlem;

                    String optimumtilt=formatter.format(dboptimumtiltangle);

                    txtoptimumtilt.setText(optimumtilt+" "+getResources().getString(R.string.tiltangle));
                }

            }
        });


        }


    /**
     * There is no super call, so Back only dismisses the dialogs and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        alertDialog.dismiss();

        if ( pDialog!=null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }

    //google advertisement resource
    private void requestNewInterstitial() {
        // Skips the request while one is in flight or an ad is already waiting, so the calls from
        // onCreate, onAdClosed and the button never stack requests.
        if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded())
        {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

}
