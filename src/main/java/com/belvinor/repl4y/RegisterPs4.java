package com.belvinor.repl4y;

import androidx.appcompat.app.AppCompatActivity;

/** Console registration screen, started by the main screen's add button. */
public class RegisterPs4 extends AppCompatActivity {
}
