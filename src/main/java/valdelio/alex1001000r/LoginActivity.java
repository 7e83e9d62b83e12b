/*
 * Signs a user in, registers a new account or sends a password-reset email through Firebase
 * Authentication, then opens FirebaseActivitySave after a successful sign-in or registration. The
 * email from the last success is pre-filled from preferences private to this activity. onClick
 * validates the form for the chosen action, starts the matching asynchronous Firebase call and
 * shows a spinner that the call's completion listener hides again. The table extra this activity
 * was started with is passed on unchanged to FirebaseActivitySave.
 */
package valdelio.alex1001000r;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import firebase.InputValidation;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private final AppCompatActivity activity = LoginActivity.this;

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    private TextInputLayout textInputLayoutEmail;
    private TextInputLayout textInputLayoutPassword;

    private TextInputEditText textInputEditTextEmail;
    private TextInputEditText textInputEditTextPassword;

    private AppCompatButton appCompatButtonLogin;

    private AppCompatTextView textViewLinkRegister;
    private AppCompatTextView textViewFogotPassword;

    private InputValidation inputValidation;

    final String SAVED_LOGIN = "saved_login";
    final String SAVED_PASSWORD = "saved_password";

    private SharedPreferences sPref;

    private ProgressBar progressBar;

    private Intent intentTable;

    private final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //hide action bar
        getSupportActionBar().hide();

        //Авторизация
        mAuth = FirebaseAuth.getInstance();
        intentTable = getIntent();

        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                if (firebaseAuth.getCurrentUser() != null) {
                    Intent intent = new Intent(LoginActivity.this, FirebaseActivitySave.class);
                    intent.putExtra("table", intentTable.getStringExtra("table"));
                    startActivity(intent);
                }
            }
        };

        // getPreferences gives a file private to this activity; both values default to empty, and
        // nothing in this class writes SAVED_PASSWORD, so after a success only the email is
        // pre-filled.
        sPref = getPreferences(MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") String savedText = sPref.getString(SAVED_LOGIN, "");
        String savePass = sPref.getString(SAVED_PASSWORD, "");

        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);

        textInputLayoutEmail = findViewById(R.id.textInputLayoutEmail);
        textInputLayoutPassword = findViewById(R.id.textInputLayoutPassword);

        textInputEditTextEmail = findViewById(R.id.textInputEditTextEmail);
        textInputEditTextEmail.setText(savedText);
        textInputEditTextPassword = findViewById(R.id.textInputEditTextPassword);
        textInputEditTextPassword.setText(savePass);

        appCompatButtonLogin = findViewById(R.id.appCompatButtonLogin);

        textViewLinkRegister = findViewById(R.id.textViewLinkRegister);
        textViewFogotPassword = findViewById(R.id.textViewFogotPassword);

        appCompatButtonLogin.setOnClickListener(this);
        textViewLinkRegister.setOnClickListener(this);
        textViewFogotPassword.setOnClickListener(this);

        inputValidation = new InputValidation(activity);

        progressBar = findViewById(R.id.progressBar);
        // Hidden until an action starts; each completion listener hides it again.
        progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Login and registration validate email and password, reset validates only the email;
        // invalid input sets its error and starts no call.
        switch (v.getId()) {
            case R.id.appCompatButtonLogin:
                if (validations(true)) {
                    signin(textInputEditTextEmail.getText().toString().trim(),
                            textInputEditTextPassword.getText().toString().trim());
                    // Shown after the call is issued; the completion listener runs later on the
                    // main thread, so it cannot hide the spinner before this line.
                    progressBarVisible();
                }
                break;

            case R.id.textViewLinkRegister:
                if (validations(true)) {
                    registration(textInputEditTextEmail.getText().toString().trim(),
                            textInputEditTextPassword.getText().toString().trim());
                    progressBarVisible();
                }
                break;

            case R.id.textViewFogotPassword:
                if (validations(false)) {
                    resetPassword(textInputEditTextEmail.getText().toString().trim());
                    progressBarVisible();
                }
                break;
        }
    }

    private void emptyInputEditText() {
        textInputEditTextEmail.setText(null);
        textInputEditTextPassword.setText(null);
    }

    /**
     * Checks run in order and stop at the first failure, so one error is set per click; e.g. an
     * empty email fails the first check and the password is never examined.
     */
    private boolean validations(boolean withPassword) {
        if (!inputValidation.isInputEditTextFilled(textInputEditTextEmail, textInputLayoutEmail, getString(R.string.error_message_email))) {
            return false;
        }

        if (!inputValidation.isInputEditTextEmail(textInputEditTextEmail, textInputLayoutEmail,
                getString(R.string.error_message_email))) {
            return false;
        }

        if (withPassword) {
            if (!inputValidation.isInputEditTextFilled(textInputEditTextPassword, textInputLayoutPassword, getString(R.string.error_message_password))) {
                return false;
            }
            if (!inputValidation.isInputEditTextPassword(textInputEditTextPassword, textInputLayoutPassword, getString(R.string.error_message_password_simbols))) {
                return false;
            }
        }
        return true;
    }

    //Method's authorization
    public void signin(String email, String password) {
        // Bound to the activity, so the listener is dropped if the activity stops before the task
        // finishes.
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(LoginActivity.this, task -> {
            if (task.isSuccessful()) {

                // The next screen opens only if a user is present after success, carrying the
                // table extra from the intent that started this activity.
                if (mAuth.getCurrentUser() != null) {
                    Intent intent = new Intent(LoginActivity.this, FirebaseActivitySave.class);
                    intent.putExtra("table", intentTable.getStringExtra("table"));
                    startActivity(intent);
                }

                Toast.makeText(LoginActivity.this, R.string.authentication_successful, Toast.LENGTH_SHORT).show();

                // Stores the email used and removes any stored password; commit writes
                // synchronously on the main thread.
                SharedPreferences.Editor ed = sPref.edit();
                ed.putString(SAVED_LOGIN, email);
                ed.remove(SAVED_PASSWORD);
                ed.commit();

            } else {
                Toast.makeText(LoginActivity.this, R.string.authentication_failed, Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(android.view.View.GONE);
        });
    }

    //Method's registration
    public void registration(String email, String password) {
        // Same flow as signin; a successful createUserWithEmailAndPassword leaves the new user
        // signed in, so the same redirect and saved email apply.
        mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(LoginActivity.this, task -> {
            if (task.isSuccessful()) {
                if (mAuth.getCurrentUser() != null) {
                    Intent intent = new Intent(LoginActivity.this, FirebaseActivitySave.class);
                    intent.putExtra("table", intentTable.getStringExtra("table"));
                    startActivity(intent);
                }

                Toast.makeText(LoginActivity.this, R.string.registration_successful, Toast.LENGTH_SHORT).show();

                SharedPreferences.Editor ed = sPref.edit();
                ed.putString(SAVED_LOGIN, email);
                ed.remove(SAVED_PASSWORD);
                ed.commit();
            } else {
                Toast.makeText(LoginActivity.this, R.string.registration_failed, Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(android.view.View.GONE);
        });

    }

    //Method's reset password
    public void resetPassword(String email) {
        // Unlike signin and registration, this listener is not bound to the activity, so it can
        // still run after the activity stops.
        mAuth.sendPasswordResetEmail(email).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Toast.makeText(LoginActivity.this, R.string.check_email, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginActivity.this, R.string.faild_reset_password, Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(android.view.View.GONE);
        });
    }

    private void progressBarVisible() {
        // The ring drawable is set on every call before the bar is shown.
        Drawable drawable = getResources().getDrawable(R.drawable.spinner_ring);
        progressBar.setIndeterminateDrawable(drawable);
        progressBar.setVisibility(android.view.View.VISIBLE);
    }
}
