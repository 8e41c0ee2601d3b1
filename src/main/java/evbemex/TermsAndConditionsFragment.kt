/*
 * Shows the terms for the card named in TokenManager. The toolbar gets a fixed title, and the card
 * name selects one of eight terms layouts. That layout is inflated into binding.container, and
 * setupLinks then makes its three link texts respond to taps. Any other name, null included, makes
 * onViewCreated throw IllegalArgumentException.
 */
package evbemex

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.BaseFragment
import com.selridex.myaccount.addrailcardmodule.TokenManager
import databinding.CardTermsBinding
import databinding.DevonCornwallBinding
import databinding.FamilyFriendsBinding
import databinding.NetworkBinding
import databinding.Railcard1625Binding
import databinding.Railcard2630Binding
import databinding.SaverCardBinding
import databinding.SeniorBinding
import databinding.TermsAndConditionsBinding
import databinding.TwoTogetherBinding

class TermsAndConditionsFragment : BaseFragment() {

    lateinit var presenter: RailcardSelectPresenter
    /**
     * Set in onCreateView and read in onViewCreated and setupLinks, which both run after it.
     */
    private lateinit var binding : TermsAndConditionsBinding


    private fun onBackClick(it: View?) {
        activity?.onBackPressed()
    }

    private fun setupLinks(cardName: String?) {
        // Every card's layout holds the same links: the copy on screen (added by onViewCreated) gets them working.
        val cardBinding = CardTermsBinding(binding.container.getChildAt(0))
        // Without LinkMovementMethod, link spans in these texts are drawn but do not respond to
        // taps. Index 0 is the card layout only while the container holds no other child before
        // onViewCreated adds one.
        cardBinding.firstLinkText.movementMethod = LinkMovementMethod.getInstance()
        cardBinding.secondLinkText.movementMethod = LinkMovementMethod.getInstance()
        cardBinding.thirdLinkText.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TermsAndConditionsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.backButton.setOnClickListener {
            onBackClick(it)
        }
        binding.toolbar.titleText.text = "Terms and Conditions"


        // The card name is read from a new TokenManager here rather than passed in as an argument,
        // so this screen depends on the same stored state as the selection screen.
        val tokenManager = TokenManager(requireContext())
        val cardName = tokenManager.cardName()
        when (cardName) {

            "16-17 Saver" -> {
                // Passing the container with attachToRoot false lets the root's layout parameters
                // resolve against it, and addView then attaches it explicitly, once.
                SaverCardBinding.inflate(layoutInflater, binding.container, false).apply {
                    binding.container.addView(root)
                }
            }
            "Network Railcard" -> {
                NetworkBinding.inflate(layoutInflater, binding.container, false).apply {
                    binding.container.addView(root)
                }
            }
            "Devon & Cornwall Railcard" -> {
                DevonCornwallBinding.inflate(layoutInflater, binding.container, false).apply {
                    binding.container.addView(root)
                }
            }
            "Senior Railcard" -> {
                SeniorBinding.inflate(layoutInflater, binding.container, false).apply {
                    binding.container.addView(root)
                }
            }
            "26-30 Railcard" -> {
                Railcard2630Binding.inflate(layoutInflater, binding.container, false).apply {
                    binding.container.addView(root)
                }
            }
            "16-25 Railcard" -> {
                Railcard1625Binding.inflate(layoutInflater, binding.container, false).apply {
                    binding.container.addView(root)
                }
            }
            "Family & Friends Railcard" -> {
                FamilyFriendsBinding.inflate(layoutInflater, binding.container, false).apply {
                    binding.container.addView(root)
                }
            }
            "Two Together Railcard" -> {
                TwoTogetherBinding.inflate(layoutInflater, binding.container, false).apply {
                    binding.container.addView(root)
                }
            }
            else -> throw IllegalArgumentException("Invalid card name: $cardName")
        }
        setupLinks(cardName)
    }
}
