package app.di

import androidx.fragment.app.Fragment

/** The base of the railcard purchase fragments. */
open class BaseFragment : Fragment()
