package app.di

import androidx.appcompat.app.AppCompatActivity

/** The app's screens' activity base. */
open class BaseActivity : AppCompatActivity()
