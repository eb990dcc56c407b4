/*
 * Main screen of an app that turns the device's position into a postal address and lets the user
 * save it, show it, and remove ads by purchase. onCreate restores state from the
 * "showmypostaladdress_pref" preferences, asks for location permission, may request an in-app
 * review, and starts the billing connection. A button tap registers for GPS and network updates,
 * and onLocationChanged reverse-geocodes the first fix, persists it and counts ad uses. onResume
 * refreshes purchases and consent, and checkConsent decides between the consent-or-pay screen,
 * personalized ads and non-personalized ads before initializing the ads SDK and loading an
 * interstitial. isPremium gates every ad path and is persisted by setPremium.
 */
package obteria.showmypostaladdress;

import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseResponseListener;
import billing.Client;
import billing.PendingPurchasesParams;
import billing.PurchasesUpdatedListener;
import billing.Response;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.FlagStore;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.InitThreadFlags;
import com.google.android.gms.internal.ads.InitializationStatusListener;
import com.google.android.gms.internal.ads.InitializationTask;
import com.google.android.gms.internal.ads.MobileAdsManager;
import com.google.android.gms.internal.ads.RequestConfigurationParcel;

import adload.AdRequest;
import adload.InterstitialAd;
import adload.RequestConfiguration;
import common.Request;
import consent.ConsentClient;
import consent.ConsentInformation;
import consent.ConsentRequestParameters;
import consent.ConsentServiceHolder;
import consent.InfoUpdateTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import review.PlayCoreLogger;
import review.ReviewException;
import review.ReviewManager;
import review.ReviewService;
import review.ServiceConnection;
import review.ServiceRequest;
import review.Task;
import review.TaskCompletionSource;
import review.Tasks;
import support.DatabaseHelper;
import app.listeners.ConsentInfoFailureListener;
import app.listeners.ConsentInfoUpdateListener;
import app.listeners.InitializationCallback;
import app.listeners.LocationDialogListener;
import app.listeners.PurchaseResultListener;
import app.listeners.AdLoadCallback;
import app.listeners.DialogAction;
import app.listeners.MainButtonClickListener;
import app.listeners.ReviewInfoListener;
import app.listeners.SaveAddressClickListener;
import listeners.DialogCancelListener;

/**
 * Registers itself as the location listener for both providers, as the purchases listener of the
 * billing client, and as the callback for purchase acknowledgements.
 */
public class MainActivity extends AppCompatActivity implements LocationListener, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Used as the default when reading the launch and ad-use counters, so a fresh install starts
     * both at zero.
     */
    public static final int defaultValue = 0;

    public TextView statusTextView;
    public TextView latitudeTextView;
    public TextView longitudeTextView;
    public TextView addressTextView;
    public LinearLayout locationLayout;
    public Button saveButton;
    public LocationManager locationManager;
    public DatabaseHelper databaseHelper;
    /**
     * An empty string means no address has been found yet, and onSaveButtonClick refuses to save
     * in that case.
     */
    public String currentAddress;
    /**
     * Loaded from preferences in onCreate and changed only through setPremium; when true,
     * initializeMobileAdsSdk and incrementAdUseCount return at once.
     */
    public boolean isPremium = false;

    /**
     * Counts successful address lookups since the last interstitial; persisted under "adsUseNum"
     * so the count survives restarts.
     */
    public int adsUseCount;

    public Client billingClient;

    /**
     * Per-instance guard: getAndSet lets only the first initializeMobileAdsSdk call on this
     * activity get past it, even if consent checks run more than once.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public ConsentInformation consentHelper;
    /**
     * Reset to false on every resume, so the consent-or-pay screen opens at most once per resume.
     */
    public boolean consentActivityOpened;
    /**
     * Set by checkConsent; it controls the "npa" extra in loadInterstitialAd and is handed to
     * SecondMainActivity.
     */
    public boolean nonPersonalizedAds = false;
    /**
     * Stays null until something assigns a loaded ad; incrementAdUseCount shows it only when it is
     * non-null.
     */
    public InterstitialAd interstitialAd;

    /**
     * Launcher for the settings and consent-or-pay screens; both results go to one
     * PurchaseResultListener.
     */
    public ActivityResultLauncher activityLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both permissions are checked on their own, and the dialog appears if either one is
        // missing.
        boolean finePermissionGranted = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarsePermissionGranted = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (!finePermissionGranted || !coarsePermissionGranted) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Precise Location Permission Required");
            builder.setMessage("This app requires the access to the precise location to get your postal address.\n"
                    + "The data is not used for any other purposes and is not shared with anyone.");
            // Non-cancelable, so the user can leave the dialog only through OK, which hands the
            // permission array to DialogAction. onCreate carries on without waiting for the
            // answer.
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogAction(this, permissions));
            builder.show();
        }

        SharedPreferences sharedPreferences = this.getSharedPreferences("showmypostaladdress_pref", Context.MODE_PRIVATE);
        boolean hasAskedRating = sharedPreferences.getBoolean("hasAskedRating", false);
        // Once a review has been requested, the flag stays true and the launch counter is never
        // read or written again.
        if (!hasAskedRating) {

            //counting the number of app launches to ask for rating after 10th launch.
            int launchCount = sharedPreferences.getInt("launchCount", defaultValue);
            // Launches 1 to 9 store 1 to 9. On the tenth, the stored 9 becomes 10, the review is
            // requested, and 0 is written back below.
            ++launchCount;
            if (launchCount == 10) {

                //Showing the native in-app review dialog
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself when no application context is available, so
                // ReviewService always gets a context.
                if (applicationContext == null) {
                    applicationContext = this;
                }

                final ReviewManager reviewManager = new ReviewManager(new ReviewService(applicationContext));

                //Requesting the review flow from the Play Store service
                ReviewService reviewService = reviewManager.service;
                PlayCoreLogger logger = ReviewService.logger;
                logger.info("requestInAppReview (%s)", reviewService.packageName);
                Task reviewInfoTask;
                // A null connection means the review service cannot be reached, so the task fails
                // at once with a ReviewException and nothing is bound.
                if (reviewService.connection == null) {
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag,
                                "Play Store app is either not installed or not the official version", new Object[0]));
                    }
                    reviewInfoTask = Tasks.forException(new ReviewException());
                } else {
                    TaskCompletionSource taskSource = new TaskCompletionSource();
                    ServiceConnection serviceConnection = reviewService.connection;
                    ServiceRequest requestTask = new ServiceRequest(reviewService, taskSource, taskSource, 2);
                    // The source is registered under the connection lock before the connect task
                    // is posted, so the completion listener is in place before any reply can
                    // arrive.
                    synchronized (serviceConnection.lock) {
                        serviceConnection.waitingSources.add(taskSource);
                        taskSource.task.addOnCompleteListener(new ReviewManager(serviceConnection, taskSource, 5));
                    }
                    synchronized (serviceConnection.lock) {
                        // getAndIncrement returns the count before this request; a value above
                        // zero means an earlier request already bound, and only a debug line is
                        // logged.
                        if (serviceConnection.bindCount.getAndIncrement() > 0) {
                            PlayCoreLogger connectionLogger = serviceConnection.logger;
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                Log.d("PlayCore", PlayCoreLogger.format(connectionLogger.tag, "Already connected to the service.", new Object[0]));
                            }
                        }
                    }
                    ServiceRequest connectTask = new ServiceRequest(serviceConnection, taskSource, requestTask, 0);
                    // The connect task runs on the connection's own handler, not on the UI thread,
                    // and it wraps requestTask so the request follows the connection.
                    serviceConnection.getHandler().post(connectTask);
                    reviewInfoTask = taskSource.task;
                }

                // ReviewInfoListener gets the manager so it can carry on with the review once the
                // info request finishes.
                reviewInfoTask.addOnCompleteListener(new ReviewInfoListener(this, 1, reviewManager));

                //Updating the Rating status
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The flag is saved before the task completes, so a failed review request is not
                // tried again on later launches.
                editor.putBoolean("hasAskedRating", true);
                // commit writes synchronously; the counter block below opens a second editor and
                // also commits.
                editor.commit();
                launchCount = 0;
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("launchCount", launchCount);
            editor.commit();
        }

        // Premium status and the ad counter come from the same preferences file that setPremium
        // and incrementAdUseCount write.
        isPremium = sharedPreferences.getBoolean("isPremium", false);
        adsUseCount = sharedPreferences.getInt("adsUseNum", defaultValue);
        nonPersonalizedAds = false;
        consentActivityOpened = false;

        ImageButton settingsButton = this.findViewById(R.id.settings_button);
        ImageButton addressBookButton = this.findViewById(R.id.address_book_button);
        Button showAddressButton = this.findViewById(R.id.show_address_button);
        statusTextView = this.findViewById(R.id.status_textView);
        latitudeTextView = this.findViewById(R.id.my_latitude_textView);
        longitudeTextView = this.findViewById(R.id.my_longitude_textView);
        addressTextView = this.findViewById(R.id.my_address_textView);
        locationLayout = this.findViewById(R.id.location_layout);
        saveButton = this.findViewById(R.id.save_button);
        // The second constructor argument is passed as 0; its meaning lies inside DatabaseHelper.
        databaseHelper = new DatabaseHelper(this, 0);

        try {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            // Creates the Info table with an auto-increment id, a name and an address column if it
            // is absent, so a name-plus-address record has a table to go into.
            database.execSQL("CREATE TABLE IF NOT EXISTS Info("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "name TEXT, "
                    + "address TEXT"
                    + ")");
            // Each later use of the table has to open the database again, because it is closed
            // here.
            database.close();
        } catch (SQLiteException e) {
            // Table creation failures are ignored
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        statusTextView.setText("");
        statusTextView.setVisibility(View.GONE);

        // Restores the last geocoded address, so the screen shows it without a new fix.
        currentAddress = sharedPreferences.getString("currentAddress", "");
        if (currentAddress.equals(""))
            addressTextView.setText("Tap the above button to get your address.");
        else
            addressTextView.setText(currentAddress);

        String currentLatitude = sharedPreferences.getString("currentLatitude", "");
        String currentLongitude = sharedPreferences.getString("currentLongitude", "");
        // Both coordinates must be stored for either one to be shown; otherwise both show "...".
        if (!currentLatitude.equals("") && !currentLongitude.equals("")){

            latitudeTextView.setText(currentLatitude);
            longitudeTextView.setText(currentLongitude);
        } else {

            latitudeTextView.setText("...");
            longitudeTextView.setText("...");
        }

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why this registration stays in onCreate.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PurchaseResultListener(this));

        // All four buttons share one listener class, and each gets its own index so the listener
        // can tell which button was tapped.
        settingsButton.setOnClickListener(new MainButtonClickListener(this, 0));
        addressBookButton.setOnClickListener(new MainButtonClickListener(this, 1));
        showAddressButton.setOnClickListener(new MainButtonClickListener(this, 2));
        saveButton.setOnClickListener(new MainButtonClickListener(this, 3));

        PendingPurchasesParams pendingPurchasesParams = new PendingPurchasesParams(false);
        // Guards the billing setup: the client is built only when one-time product pending
        // purchases are enabled in the params.
        if (!pendingPurchasesParams.enableOneTimeProducts)
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");

        // The activity is passed twice: as the context, and as the PurchasesUpdatedListener that
        // receives onPurchasesUpdated.
        billingClient = new Client(pendingPurchasesParams, this, this);
        // Connection setup results go to a PurchaseResultListener, a separate instance from the
        // one used by the activity launcher.
        billingClient.startConnection(new PurchaseResultListener(this));
    }

    public void onShowAddressButtonClick(View view) {

        statusTextView.setText("");
        statusTextView.setVisibility(View.GONE);
        // Only the GPS provider is checked here, although the network provider is registered below
        // as well.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            statusTextView.setText("Please wait..");
            statusTextView.setVisibility(View.VISIBLE);

            try {

                Log.d("heeey", "Register Location Listener");

                // Zero time and zero distance ask for every fix each provider produces. Both
                // registrations use this listener, so whichever provider answers first drives
                // onLocationChanged.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0L, 0.0F, this);

                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this);

            } catch (SecurityException e) {

                // When registration is refused, the status stays at "Please wait.." and no update
                // will arrive.
                Log.d("heeey", "Security exception while registering location listener");
            }
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("GPS Not Available!");
            builder.setMessage("Please enable your GPS. Do you want to go to your location settings now?");
            // Each dialog button gets a LocationDialogListener with its own index, 1 for Yes and 0
            // for Cancel.
            builder.setPositiveButton("Yes", new LocationDialogListener(this, 1));
            builder.setNegativeButton("Cancel", new LocationDialogListener(this, 0));
            builder.show();
        }
    }

    public void onSettingsButtonClick(View view) {

        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        // Launched through activityLauncher rather than startActivity, so the settings screen's
        // result reaches PurchaseResultListener.
        settingsIntent.putExtra("is_premium", isPremium);
        activityLauncher.launch(settingsIntent);
    }

    public void onSaveButtonClick(View view) {

        if (currentAddress.equals("")){

            final Toast toast = Toast.makeText(getApplicationContext(), "No address to save!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // A title-less custom dialog. OK hands the typed name and the dialog to
        // SaveAddressClickListener, and Cancel goes to DialogCancelListener.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.name_to_save);

        EditText editText = dialog.findViewById(R.id.name_editText);
        Button okButton = dialog.findViewById(R.id.ok_button);
        Button cancelButton = dialog.findViewById(R.id.cancel_button);
        TextView titleTextView = dialog.findViewById(R.id.title_textView);
        titleTextView.setText("Save Postal Address");

        okButton.setOnClickListener(new SaveAddressClickListener(this, editText, dialog));
        cancelButton.setOnClickListener(new DialogCancelListener(this, dialog, 2));
        dialog.show();
    }

    public void onAddressBookClick(View view) {

        Intent secondActivity = new Intent(this, SecondMainActivity.class);
        // id_insert is -1 and the flags go with it; started without a result, so nothing returns
        // to this activity.
        secondActivity.putExtra("id_insert", -1);
        secondActivity.putExtra("is_premium", isPremium);
        secondActivity.putExtra("is_non_personalized", nonPersonalizedAds);
        startActivity(secondActivity);
    }

    @Override
    public final void onLocationChanged(@NonNull Location location) {
        double my_latitude = location.getLatitude();
        double my_longitude = location.getLongitude();
        latitudeTextView.setText(String.valueOf(my_latitude));
        longitudeTextView.setText(String.valueOf(my_longitude));

        // Geocoder uses the device's default locale, so address parts come back in that language.
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        String my_add = "";
        try {
            // Asks for at most one result and uses only the first. If the list is null or empty,
            // nothing changes: the status stays on "Please wait.." and updates remain registered.
            List<Address> addresses = geocoder.getFromLocation(my_latitude, my_longitude, 1);

            if (addresses != null && addresses.size() > 0){

                String address = addresses.get(0).getAddressLine(0);
                String postalCode = addresses.get(0).getPostalCode();
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                // Each part is added only when non-null. For example, line "1 Main St", postal
                // "12345", city "Springfield", state "IL" and country "USA" give "1 Main St\n12345
                // Springfield\nIL\nUSA".
                if (address != null)
                    my_add = my_add + address + "\n";
                if (postalCode != null)
                    my_add = my_add + postalCode + " ";
                if (city != null)
                    my_add = my_add + city + "\n";
                if (state != null)
                    my_add = my_add + state + "\n";
                if (country != null)
                    my_add = my_add + country;
                // An empty result means all five parts were null, which is reported as a failure
                // instead of overwriting the previous address.
                if (!my_add.equals("")) {

                    currentAddress = my_add;
                    addressTextView.setText(my_add);

                    statusTextView.setText("");
                    statusTextView.setVisibility(View.GONE);
                    locationLayout.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);

                    // Latitude, longitude and address are each written with their own editor and
                    // commit. These are the keys onCreate reads back on the next launch.
                    SharedPreferences sharedPreferences = getSharedPreferences("showmypostaladdress_pref", Context.MODE_PRIVATE);
                    String currentLatitude = String.valueOf(my_latitude);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("currentLatitude", currentLatitude);
                    editor.commit();
                    String currentLongitude = String.valueOf(my_longitude);
                    SharedPreferences.Editor editor2 = sharedPreferences.edit();
                    editor2.putString("currentLongitude", currentLongitude);
                    editor2.commit();
                    SharedPreferences.Editor editor3 = sharedPreferences.edit();
                    editor3.putString("currentAddress", currentAddress);
                    editor3.commit();

                    try {

                        Log.d("heeey", "Unregister Location Listener");
                        // removeUpdates drops this listener from both providers, so one successful
                        // geocode ends the lookup until the button is tapped again.
                        if (locationManager != null)
                            locationManager.removeUpdates(this);

                    } catch (SecurityException e) {

                        Log.d("heeey", "Security exception while unregistering location listener");
                    }

                    // Only a successful, non-empty address counts toward the interstitial.
                    incrementAdUseCount();
                } else {

                    statusTextView.setText("Unable to get your address!");
                    statusTextView.setVisibility(View.VISIBLE);
                }
            }
        } catch (IOException e){

            e.printStackTrace();
            statusTextView.setText("Unable to connect!");
            statusTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(@NonNull String provider) {
        Toast.makeText(getApplicationContext(), "GPS Turned On!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onProviderDisabled(@NonNull String provider) {
        Toast.makeText(getApplicationContext(), "GPS Turned Off!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onStop() {
        // Location updates stop whenever the screen is no longer visible. A lookup still in
        // progress is dropped, and the user has to tap again after returning.
        try {

            Log.d("heeey", "Unregister Location Listener");
            if (locationManager != null)
                locationManager.removeUpdates(this);

        } catch (SecurityException e) {

            Log.d("heeey", "Security exception while unregistering location listener");
        }
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();

        //Querying the existing in-app purchases
        if (billingClient != null && billingClient.isReady()){

            params.QueryBuilder queryPurchasesParams = new params.QueryBuilder();
            queryPurchasesParams.productType = "inapp";
            billingClient.queryPurchases(queryPurchasesParams.build(), new Request(14, this));
        }

        //Checking for Consent
        consentActivityOpened = false;
        // Premium users skip the consent flow entirely, so no ads SDK setup happens for them.
        if (!isPremium){

            ConsentRequestParameters requestParamsBuilder = new ConsentRequestParameters();
            requestParamsBuilder.tagForUnderAgeOfConsent = false;
            ConsentRequestParameters params = new ConsentRequestParameters(requestParamsBuilder);

            consentHelper = ConsentServiceHolder.get(this).provider.get();
            ConsentInfoUpdateListener updateListener = new ConsentInfoUpdateListener(1, this);
            ConsentInfoFailureListener failureListener = new ConsentInfoFailureListener(2);

            // Requesting the consent information update
            synchronized (consentHelper.lock) {
                // infoRequested is set under the helper's lock before the update task is queued;
                // checkConsent reads this flag to decide whether the stored consent status may be
                // used.
                consentHelper.infoRequested = true;
            }
            consentHelper.requestParameters = params;
            ConsentClient consentClient = consentHelper.client;
            InfoUpdateTask requestTask = new InfoUpdateTask(consentClient, this, params, updateListener, failureListener);
            // The update runs on the consent client's executor. Its outcome goes to the two
            // listeners, so the canRequestAds check below sees only what was already stored.
            consentClient.executor.execute(requestTask);

            // checkConsent runs right away when stored consent already allows requests.
            if (consentHelper.canRequestAds()) {
                Log.d("heeey", "initializeMobileAdsSdk 1");
                checkConsent();
            }
        }
    }

    public final void checkConsent() {

        nonPersonalizedAds = false;
        consentHelper = ConsentServiceHolder.get(this).provider.get();

        boolean consentRequested;
        synchronized (consentHelper.lock) {
            consentRequested = consentHelper.infoRequested;
        }
        // With no info request made, the status is taken as 0 and the preferences are not read.
        int consentStatus = !consentRequested ? 0 : consentHelper.store.preferences.getInt("consent_status", 0);

        // Status 1 means that no consent is required
        if (consentStatus == 1) {

            Log.d("heeey", "Consent not required!");
        } else {

            Log.d("heeey", "Consent required!");

            // A negative answer opens the consent-or-pay screen once per resume and returns before
            // any ads SDK setup.
            boolean canShowAds = canShowAds();
            Log.d("heeey", "canShowAds: " + canShowAds);
            if (!canShowAds){

                if (!consentActivityOpened){

                    consentActivityOpened = true;
                    Intent intent = new Intent(this, ConsentOrPayActivity.class);
                    intent.putExtra("is_premium", isPremium);
                    activityLauncher.launch(intent);
                }
                return;
            }

            boolean canShowPersonalizedAds = canShowPersonalizedAds();
            Log.d("heeey", "canShowPersonalizedAds: " + canShowPersonalizedAds);
            // Ads are still allowed without personalized consent, but they are then requested as
            // non-personalized.
            if (!canShowPersonalizedAds)
                nonPersonalizedAds = true;
        }

        // Reached both when no consent is needed and when ads are allowed.
        initializeMobileAdsSdk();
    }

    boolean canShowAds() {

        // Retrieves the publisher-specific IAB keys from SharedPreferences.
        Context context = getApplicationContext();
        // Reads the package's "_preferences" file, the one default SharedPreferences uses, where
        // the consent SDK stores the IAB TCF strings. A missing key gives "", which fails every
        // check.
        SharedPreferences defaultPreferences =
                context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String iabPurposeConsents = defaultPreferences.getString("IABTCF_PurposeConsents", "");
        String iabVendorConsents = defaultPreferences.getString("IABTCF_VendorConsents", "");
        String iabVendorLegitimateInterests = defaultPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        String iabPurposeLegitimateInterests = defaultPreferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // Vendor 755 is checked in the vendor strings
        boolean iabVendorConsent = isConsentGiven(iabVendorConsents, 755);
        boolean iabVendorLegitimateInterest = isConsentGiven(iabVendorLegitimateInterests, 755);

        // Purpose of consent
        ArrayList<Integer> iabPurposeConsentRequired = new ArrayList<>();
        iabPurposeConsentRequired.add(1);  // Store and/or access information on a device

        // Purpose of legitimate interest according to IAB
        ArrayList<Integer> iabPurposeLIRequired = new ArrayList<>();
        iabPurposeLIRequired.add(2); // Use limited data to select advertising
        iabPurposeLIRequired.add(7); // Measure ad performance
        iabPurposeLIRequired.add(9); // Apply market research to generate audience insights
        iabPurposeLIRequired.add(10); // Develop and improve products

        // Requires consent for purpose 1 plus vendor consent. Each of purposes 2, 7, 9 and 10 must
        // then pass by consent or by legitimate interest.
        boolean consent = hasConsentForPurposes(iabPurposeConsents, iabPurposeConsentRequired, iabVendorConsent) &&
                hasConsentOrLegitimateInterestFor(iabPurposeLIRequired, iabPurposeConsents, iabPurposeLegitimateInterests, iabVendorConsent, iabVendorLegitimateInterest);

        return consent;
    }

    /**
     * Same test as canShowAds, but purposes 3 and 4 must also have explicit consent; legitimate
     * interest cannot stand in for them.
     */
    boolean canShowPersonalizedAds() {

        // Retrieves the publisher-specific IAB keys from SharedPreferences.
        Context context = getApplicationContext();
        SharedPreferences defaultPreferences =
                context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String iabPurposeConsents = defaultPreferences.getString("IABTCF_PurposeConsents", "");
        String iabVendorConsents = defaultPreferences.getString("IABTCF_VendorConsents", "");
        String iabVendorLegitimateInterests = defaultPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        String iabPurposeLegitimateInterests = defaultPreferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // Vendor 755 is checked in the vendor strings
        boolean iabVendorConsent = isConsentGiven(iabVendorConsents, 755);
        boolean iabVendorLegitimateInterest = isConsentGiven(iabVendorLegitimateInterests, 755);

        // Purpose of consent
        ArrayList<Integer> iabPurposeConsentRequired = new ArrayList<>();
        iabPurposeConsentRequired.add(1);  // Store and/or access information on a device
        iabPurposeConsentRequired.add(3);  // Create a personalised ads profile
        iabPurposeConsentRequired.add(4);  // Select personalised ads

        // Purpose of legitimate interest according to IAB
        ArrayList<Integer> iabPurposeLIRequired = new ArrayList<>();
        iabPurposeLIRequired.add(2); // Use limited data to select advertising
        iabPurposeLIRequired.add(7); // Measure ad performance
        iabPurposeLIRequired.add(9); // Apply market research to generate audience insights
        iabPurposeLIRequired.add(10); // Develop and improve products

        boolean consent = hasConsentForPurposes(iabPurposeConsents, iabPurposeConsentRequired, iabVendorConsent) &&
                hasConsentOrLegitimateInterestFor(iabPurposeLIRequired, iabPurposeConsents, iabPurposeLegitimateInterests, iabVendorConsent, iabVendorLegitimateInterest);

        return consent;
    }

    /**
     * Position n in the string holds the bit for item n. For example, "1011" with purpose 3 looks
     * at charAt(2), which is '1', so it returns true. Purpose must be at least 1, because 0 passes
     * the length test and then calls charAt(-1).
     */
    public static boolean isConsentGiven(String purposeConsentString, int purpose) {

        if (purposeConsentString == null)
            return false;

        return ((purposeConsentString.length() >= purpose)
                && (purposeConsentString.charAt(purpose - 1) == '1'));
    }

    public static boolean hasConsentForPurposes(final String purposeConsents, final ArrayList<Integer> purposeIds,
                                                final boolean hasVendorConsent) {
        boolean hasAllConsent = true;

        // Stops at the first denied purpose and logs it. An empty list leaves hasAllConsent true,
        // so the result is just the vendor consent.
        for (Integer i : purposeIds) {
            if (!isConsentGiven(purposeConsents, i)) {
                hasAllConsent = false;
                Log.e("heeey", "hasConsentFor: denied for purpose #" + i);
                break;
            }
        }

        return hasAllConsent && hasVendorConsent;
    }

    public static boolean hasConsentOrLegitimateInterestFor(final ArrayList<Integer> purposeIds,
                                                            final String purposeConsents,
                                                            final String legIntPurposes,
                                                            final boolean hasVendorConsent,
                                                            final boolean hasVendorLegInt) {
        boolean hasAllConsent = true;

        for (Integer i : purposeIds) {

            // Legitimate interest counts only together with the vendor's legitimate-interest bit,
            // and consent only with the vendor's consent bit. A purpose passes if either pair
            // holds, and an empty list returns true.
            boolean consent = (isConsentGiven(legIntPurposes, i) && hasVendorLegInt) ||
                    (isConsentGiven(purposeConsents, i) && hasVendorConsent);

            if (!consent) {

                hasAllConsent = false;
                Log.e("heeey", "hasConsentOrLegitimateInterestFor: denied for #" + i);
                break;
            }
        }

        return hasAllConsent;
    }

    public final void initializeMobileAdsSdk() {

        if (isPremium)
            return;

        // Initialize the Google Mobile Ads SDK.
        if (initStarted.getAndSet(true)) {
            return;
        }

        InitializationCallback initializationCallback = new InitializationCallback();
        MobileAdsManager adsManager = MobileAdsManager.getInstance();
        boolean startInitialization = false;
        synchronized (adsManager.stateLock) {
            // The manager's state is shared beyond this activity, so another caller may already be
            // initializing. In that case this callback just joins the pending list.
            if (adsManager.initializing) {
                // Initialization already in progress
                adsManager.pendingListeners.add(initializationCallback);
            } else if (!adsManager.initialized) {
                adsManager.initializing = true;
                adsManager.pendingListeners.add(initializationCallback);
                startInitialization = true;
            } else {
                // If the SDK is already initialized, only its status is read, and
                // loadInterstitialAd below still runs.
                adsManager.getInitializationStatus();
            }
        }

        if (startInitialization) {
            synchronized (adsManager.settingsLock) {
                try {
                    adsManager.ensureSettingsManager(this);
                    adsManager.settingsManager.setStatusListener(new InitializationStatusListener(adsManager));
                    adsManager.settingsManager.setAdapterCreator(new AdapterCreator());
                    RequestConfiguration requestConfiguration = adsManager.requestConfiguration;
                    // The request configuration is handed to the settings manager only if at least
                    // one of its tags differs from -1.
                    if (requestConfiguration.tagForChildDirectedTreatment != -1 || requestConfiguration.tagForUnderAgeOfConsent != -1) {
                        try {
                            adsManager.settingsManager.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                        } catch (RemoteException e) {
                            AdsLog.warn("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
                Flags.load(this);
                // Flags are loaded first because they decide where initialization runs. With the
                // off-main-thread flag on, it goes to the background executor or the secondary
                // one; otherwise it finishes synchronously on this thread.
                if (InitThreadFlags.backgroundThread.get() && FlagStore.instance.reader.read(Flags.initializeOffMainThread)) {
                    AdsLog.info("Initializing on bg thread");
                    AdExecutors.backgroundExecutor.execute(new InitializationTask(adsManager, this, 0));
                } else if (InitThreadFlags.secondaryThread.get() && FlagStore.instance.reader.read(Flags.initializeOffMainThread)) {
                    AdExecutors.secondaryExecutor.execute(new InitializationTask(adsManager, this, 1));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    adsManager.finishInitialization(this);
                }
            }
        }

        // The load starts right after initialization is started, without waiting for it to finish.
        loadInterstitialAd();
    }

    public final void loadInterstitialAd() {

        AdRequest adRequest;
        if (nonPersonalizedAds) {
            Bundle params = new Bundle();
            // The "npa" extra with "1" marks the request as non-personalized. It is set only when
            // checkConsent found no consent for personalized ads.
            params.putString("npa", "1");
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder().addNetworkExtrasBundle(params);
            adRequest = new AdRequest(adRequestBuilder);
        } else {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequest = new AdRequest(adRequestBuilder);
        }

        // The result goes to AdLoadCallback.
        InterstitialAd.load(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                new AdLoadCallback(this, 0));
    }

    public final void incrementAdUseCount() {

        if (isPremium)
            return;

        adsUseCount++;
        // Shows an interstitial on every third successful lookup, for example 2 becomes 3, the
        // counter resets to 0 and the ad is shown. The counter resets even when no ad is loaded,
        // so that turn is lost.
        if (adsUseCount >= 3){

            adsUseCount = 0;
            if (interstitialAd != null) {

                interstitialAd.show(this);
            }
        }
        // The counter is saved every time so the count carries across restarts; onCreate reads it
        // back as "adsUseNum".
        SharedPreferences sharedPreferences = this.getSharedPreferences("showmypostaladdress_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("adsUseNum", adsUseCount);
        editor.commit();
    }

    @Override
    public final void onAcknowledgePurchaseResponse(Response billingResult) {

        // Only success is logged; any other code is ignored without a retry.
        if (billingResult.code == 0)
            Log.d("Hurraaaay", "Purchase acknowledged!");
    }

    @Override
    public final void onPurchasesUpdated(Response billingResult, List purchases) {

        // Code 0 is success. A failed update or a null list is ignored.
        if (billingResult.code == 0
                && purchases != null) {

            for (Purchase purchase : (List<Purchase>) purchases) {

                handlePurchase(purchase);
            }
        }
    }

    public final void handlePurchase(Purchase purchase) {

        // State 1 means purchased
        if (purchase.getPurchaseState() == 1) {

            // Only the first product of the purchase is compared. A match unlocks premium at once
            // and persists it, before any acknowledgement.
            if ("showmypostaladdress_remove_ads".equals(purchase.getProducts().get(0))){

                setPremium(true);
            }

            // A purchase whose JSON lacks "acknowledged" counts as already acknowledged and is
            // left alone.
            if (!purchase.json.optBoolean("acknowledged", true)) {

                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null)
                    throw new IllegalArgumentException("Purchase token must be set");
                AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams(0);
                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                // The response returns to onAcknowledgePurchaseResponse, because this activity is
                // the listener.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    public final void setPremium(boolean value) {

        isPremium = value;
        SharedPreferences sharedPreferences = this.getSharedPreferences("showmypostaladdress_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isPremium", isPremium);
        // commit writes synchronously, so the flag is on disk before the method returns and
        // onCreate will see it on the next launch.
        editor.commit();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions default to PERMISSION_GRANTED. A permission missing from the result
        // arrays therefore counts as granted, and an empty result keeps the activity open.
        if(requestCode==124){
            HashMap<String, Integer> permissionResults = new HashMap<String, Integer>();

            permissionResults.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);

            // Each reported result overwrites the default for its permission; names other than the
            // two location permissions are stored but never checked.
            for (int i = 0; i < permissions.length; i++) {
                permissionResults.put(permissions[i], grantResults[i]);
            }

            if ((permissionResults.get(Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED)
                    || permissionResults.get(Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED)
            {
                // Closes the activity when either location permission is denied.
                finish();
            }
        }
    }


}
