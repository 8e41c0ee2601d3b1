/*
 * Shows the stored railcard's details and up to two buy buttons, then moves the flow to the next
 * screen. onViewCreated creates a TokenManager from the context. The stored card name fills the
 * header, bullet texts, proof text and visibility. The stored railcard options label the buy
 * buttons from their first two duration/price entries. A buy tap stores that button's label as the
 * selected price before RenewDetailsFragment replaces this screen. The terms link opens
 * TermsAndConditionsFragment. The toolbar back button and the hardware back key both end in the
 * activity's back handling.
 */
package evbemex

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di.BaseFragment
import com.firsttranspennineexpress.R
import com.selridex.myaccount.MyAccountContainerActivity
import com.selridex.myaccount.addrailcardmodule.TokenManager
import databinding.RailcardSelectBinding
import pricing.DurationPrice

class RailcardSelectFragment : BaseFragment() {


    companion object {

    }



    /**
     * Assigned in onViewCreated before the key listener that calls it is installed.
     */
    lateinit var presenter: RailcardSelectPresenter
    /**
     * Set in onCreateView, so every method that reads it must run after the view exists.
     */
    lateinit var binding : RailcardSelectBinding


    private fun onBackClick(it: View?) {
        activity?.onBackPressed()
    }


    private fun onRenewFirstClick(it: View?) {
        // What is stored is the displayed label, such as "Buy 1 Year £30", not a separate numeric
        // value.
        submitToken(binding.buyFirstButton.text)
        next(RenewDetailsFragment(), "RenewDetailsFragment")
    }

    private fun onRenewSecondClick(it: View?) {
        submitToken(binding.buySecondButton.text)
        next(RenewDetailsFragment(), "RenewDetailsFragment")
    }

    private fun onTermsClick(it: View?) {
        next(TermsAndConditionsFragment(), "TermsAndConditionsPurchaseRailcard")
    }

    // A later step goes on the back stack, so back (the activity's, as the back listeners call it) returns here.
    private fun next(fragment: Fragment, tag: String) {
        // The tag serves both as the fragment's tag and as the back-stack entry name, and replace
        // removes whatever currently fills account_fragment_container.
        parentFragmentManager.beginTransaction().replace(R.id.account_fragment_container, fragment, tag).addToBackStack(tag).commit()
    }

    private fun showPrices(durationAndPriceList: ArrayList<DurationPrice>) {
      // An empty list changes neither button, so the second one stays as setupCard left it.
      if(durationAndPriceList.isNotEmpty()){

          val firstPrice = durationAndPriceList[0]

          // Duration is divided by 12 and price by 100: duration 12 with price 3000 gives "Buy 1
          // Year £30". If both are integer types, 18 and 3050 truncate to 1 and 30.
          binding.buyFirstButton.text ="Buy ${firstPrice.duration /12} Year £${firstPrice.price/100}"
          binding.buyFirstButton.visibility = View.VISIBLE

          // Only two buttons exist, so entries past the second are ignored.
          if(durationAndPriceList.size>1){
              val secondPrice = durationAndPriceList[1]
              binding.buySecondButton.text = "Buy ${secondPrice.duration /12} Year £${secondPrice.price/100}"
              binding.buySecondButton.visibility = View.VISIBLE
          }

      }
    }


    private fun setupCard(cardName: String?) {
        binding.headerText.text = "$cardName ${getString(R.string.buy_for_either_one_or_two_years_s)}"
        binding.toolbar.titleText.text = cardName
        // These defaults come before the when, so a branch only overrides them. The third and
        // fourth bullets are never made visible here, so they keep their layout visibility unless
        // a branch hides them.
        binding.proofSection.visibility = View.VISIBLE
        binding.buySecondButton.visibility = View.GONE

        var details = ArrayList<String>()
        var marketingText = ""

        // With no else branch, an unmatched name keeps the defaults: empty detail texts, empty
        // proof text and a visible proof section.
        when (cardName) {
            "Two Together Railcard" -> {
                details.add("For two named people travelling together")
                details.add("Both people travelling are aged 16 or over")
                details.add("Average annual saving of £129 plus special partner discounts on days out, holidays, theatre and more")
                binding.proofSection.visibility = View.GONE
                binding.detailFourBullet.visibility = View.GONE

            }

            "Network Railcard" -> {
                details.add("For those travelling in the South East")
                details.add("Average annual saving of £191 plus partner discounts on days out, theatre and more")
                binding.proofSection.visibility = View.GONE
                binding.detailFourBullet.visibility = View.GONE


                binding.detailThreeBullet.visibility = View.GONE
            }

            "Family & Friends Railcard" -> {
                details.add("Children aged 5 to 15 get 60% discount on kids fares")
                details.add("Up to four adults and four children can travel on one card")
                details.add("Average annual saving of £141 plus special partner discounts on days out, holidays, theatre and more")
                binding.detailFourBullet.visibility = View.GONE

                binding.proofSection.visibility = View.GONE
                // For this card the second button is visible when a second price is stored.
                binding.buySecondButton.visibility = if ((tokenManager.railcardOptions()?.durationPrices?.size ?: 0) > 1) View.VISIBLE else View.GONE
            }

            "16-25 Railcard" -> {
                details.add("For those aged 16 to 25")
                details.add("Average annual saving of £199 plus special partner discounts on days out, holidays and theatre and more")
                binding.detailFourBullet.visibility = View.GONE

                binding.detailThreeBullet.visibility = View.GONE
                marketingText =
                    "you will need to provide proof that the cardholder is aged 16 to 25, please have a Passport, Driving Licence or EEA National Identity Card ready."
            }

            "16-17 Saver" -> {
                details.add(getString(R.string.for_those_aged_16_to_17))
                details.add(getString(R.string._50_off_including_season_tickets))
                marketingText = getString(R.string.proof_of_eligibility_16_17_id_needed)

                binding.detailFourBullet.visibility = View.GONE

                binding.detailThreeBullet.visibility = View.GONE
            }

            "26-30 Railcard" -> {
                details.add("For those aged 26 to 30")
                details.add("Save one-third on most rail fares to travel across Britain for a year")
                binding.detailFourBullet.visibility = View.GONE

                binding.detailThreeBullet.visibility = View.GONE
                marketingText =
                    "you will need to provide proof that the cardholder is aged 26 to 30, please have a Passport, Driving Licence or EEA National Identity Card ready."
            }

            "Senior Railcard" -> {
                details.add("For those aged 60 and over")
                details.add("Average annual saving of £125 plus special partner discounts on days out, holidays, theatre and more")

                binding.detailThreeBullet.visibility = View.GONE
                binding.detailFourBullet.visibility = View.GONE

                marketingText =
                    "you will need to provide proof that the cardholder is aged 60 or over, please have a Passport, Driving Licence or EEA National Identity Card ready."
            }

            "Devon & Cornwall Railcard" -> {
                // Overrides the full card name set as the title above with a shorter form.
                binding.toolbar.titleText.text = "Devon & Cornwall"
                details.add("For those aged 16 and over, who live in Devon or Cornwall")
                details.add("Save one-third on Standard Class Anytime or Off-Peak tickets not starting before 08:45 which are wholly within Devon & Cornwall and on Devon and Cornwall Day Ranger tickets")
                details.add("Take up to 4 children for flat fare of £1 each")
                details.add("Save one-third off one accompanying adult ticket")
                marketingText =
                    "you will need to provide proof that the cardholder is a permanent resident of Devon or Cornwall."
            }
        }

        // getOrNull turns missing positions into empty text. A card with two details, for example,
        // leaves the third and fourth texts empty, and its branch hides those bullets.
        binding.detailOneText.text = details.getOrNull(0) ?: ""
        binding.detailTwoText.text = details.getOrNull(1) ?: ""
        binding.detailThreeText.text = details.getOrNull(2) ?:""
        binding.detailFourText.text = details.getOrNull(3) ?:""

        // Stays empty for cards that set no marketing text. Three of those cards also hide the
        // proof section.
        binding.proofText.text = marketingText

        // Runs after the when, so showPrices can show the second button whenever at least two
        // prices are stored. This overrides the GONE set above for any card.
        val options = tokenManager.railcardOptions()
        if(options != null){
            showPrices(options.durationPrices)
        }
    }

    // Kept as the chosen price for the renew step, not in the token's slot (saveToken), which holds the OAuth token.
    private fun submitToken(text: CharSequence?) {
        tokenManager.selectedPrice = text.toString()
    }

    lateinit var tokenManager: TokenManager
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RailcardSelectBinding.inflate(layoutInflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before setupCard, which reads tokenManager; in the other order the lateinit
        // read would throw.
        tokenManager = TokenManager(requireContext())
        setupCard(tokenManager.cardName())

        binding.toolbar.backButton.setOnClickListener {
            onBackClick(it)
        }

        // Route the hardware back key to the presenter (installed here: the fragment is never resumed yet in onViewCreated)
        presenter = RailcardSelectPresenter { onBackClick(null) }
        run {
            // A view has to be focusable and hold focus for its OnKeyListener to receive key
            // events.
            this.view?.setFocusableInTouchMode(true)
            this.view?.requestFocus()
            this.view?.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Returning true consumes the back key so nothing else handles it, while every
                    // other key returns false and passes on.
                    var handled = false
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        presenter.onBackPressed()
                        handled = true
                    }
                    return handled
                }
            })
        }

        // Both buy buttons share the same flow and differ only in which label is stored.
        binding.buyFirstButton.setOnClickListener {
            onRenewFirstClick(it)
        }

        binding.buySecondButton.setOnClickListener {
            onRenewSecondClick(it)
        }

        binding.termsText.setOnClickListener {
            onTermsClick(it)
        }
    }


}
