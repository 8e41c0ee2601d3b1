/*
 * Shows one stored railcard, passed in through the "railcard" intent extra. onCreate binds the
 * views and reads the entity. It then calls updateUi, which paints the colours, photos, names and
 * an Aztec barcode from the entity's fields, and setCardImage, which picks a type badge. A toggle
 * marks the card as the default: it copies the card's details into TokenManager and writes the
 * flag to the Room database in IO coroutines. The presenter is attached in onCreate. Of its
 * callbacks, only showRailcardDetail does anything, repainting the same views from a
 * RailcardDetailResponse. The hologram view is paused and resumed with the activity, and clicks
 * open an info screen and an enlarged barcode screen.
 */
package com.selridex.myaccount

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.device.AddCardResponse
import app.railcardlist.RailcardListResponse
import app.barcode.BarcodeUtils
import app.barcode.DimensUtils
import app.customer.DeviceRailcardsResponse
import app.device.DeviceLinkResponse
import app.di.BaseActivity
import app.helper.CompositeHelper
import injection.ActivityInjector
import app.railcard.DateFormatter
import railcard.RailcardPresenter
import railcard.RailcardView
import app.resource.setGradient
import app.railcard.RailcardDetailResponse
import com.firsttranspennineexpress.R
import com.selridex.myaccount.addrailcardmodule.TokenManager
import com.selridex.myaccount.hologram.RailHoloView
import com.selridex.myaccount.roomdb.BraroZaDataBase
import com.selridex.myaccount.roomdb.RailcardEntity
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements RailcardView so the presenter attached in onCreate can call back into this screen.
 * Every callback except showRailcardDetail is an empty body.
 */
class MyRailCardViewActivity : BaseActivity(), RailcardView {
    private lateinit var linView: LinearLayout
    private lateinit var dataImage: ImageView
    private lateinit var photoImage1: ImageView
    private lateinit var photoImage2: ImageView
    /**
     * Assigned only by showRailcardDetail. Reading it before that call throws, because it is
     * lateinit.
     */
    lateinit var ticketDetails: RailcardDetailResponse
    private lateinit var ticketBarcodeImage: ImageView
    private lateinit var closeImage: ImageView
    private lateinit var spicemanImage: ImageView
    private lateinit var linImgView: LinearLayout
    private lateinit var infoImage: ImageView
    private lateinit var constraintLayout: ConstraintLayout
    /**
     * Assigned in onCreate from BraroZaDataBase.getInstance. Used by the coroutines in
     * checkDefaultRailcardAndUpdateIt and updateDefaultRailcard.
     */
    lateinit var brarozaDatabase : BraroZaDataBase
    /**
     * Never assigned in this class, so ActivityInjector.inject must set it before onCreate calls
     * attachView, or the lateinit read throws.
     */
    lateinit var presenter : RailcardPresenter
    private lateinit var dateText: TextView
    private lateinit var issueText: TextView
    private lateinit var validUntilLabel: TextView
    private lateinit var issuedToText: TextView
    private lateinit var typeImage: ImageView
    private lateinit var issueNameText: TextView
    private lateinit var validUntilText: TextView
    private lateinit var onlineText: TextView
    private lateinit var barcodeIdText: TextView
    private lateinit var issuedLabel: TextView
    private lateinit var onlineLabel: TextView

    private lateinit var seasonTicketInfo: LinearLayout
    private lateinit var seasonTicketInfo2: LinearLayout
    private val compositeHelper = CompositeHelper()
    /**
     * Raw value of the BARCODE field, passed to the enlarged barcode screen. It stays "" when the
     * card has no BARCODE field, or if a BARCODE field has not yet been reached in the loop.
     */
    private var barcodeValue = ""
    /**
     * Comma-separated red, green and blue numbers, split in updateUi and showRailcardDetail.
     * Example: "10, 20, 30" gives Color.rgb(10, 20, 30).
     */
    private var backgroundTopColour = "";
    private var backgroundBottomColour = "";
    /**
     * Set from the card's type by updateUi and showRailcardDetail. Sent as an extra to both the
     * info screen and the enlarged barcode screen.
     */
    private var railcardType = "";
    /**
     * Replaced by the intent's "railcard" extra when the intent has extras. Otherwise the
     * default-constructed entity is what every later step reads.
     */
    private var railcardEntity = RailcardEntity()

    /**
     * Looked up on first use, which is in updateUi after setContentView, so the view already
     * exists in the layout.
     */
    val holoView: RailHoloView by lazy { findViewById<RailHoloView>(R.id.imgview_hologram) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before attachView, because it is the only shown route by which presenter is
        // set.
        ActivityInjector.inject(this)
        presenter.attachView(this)

        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_myrailcard_view)
        overridePendingTransition(R.anim.anim_slide_in_right, 0)

        val toggleButton = findViewById<ToggleButton>(R.id.railcardToggleButton)
         closeImage = findViewById(R.id.img_close)
         infoImage = findViewById(R.id.img_info)
         spicemanImage = findViewById(R.id.iv_spiceman)
        constraintLayout = findViewById(R.id.constraintLayout2)
         barcodeIdText = findViewById(R.id.ticketNumber)
        ticketBarcodeImage = findViewById(R.id.ticketBarcodeImage)
         dateText = findViewById(R.id.tv_date)
        issuedToText = findViewById(R.id.tvIssueTo)
         issuedLabel = findViewById(R.id.tv_issued)
         onlineLabel = findViewById(R.id.tv_onlines)
         validUntilText = findViewById(R.id.tvValidUntil)
         issueText = findViewById(R.id.tvIssue)
         onlineText = findViewById(R.id.tvOnline)
         dateText = findViewById(R.id.tv_date)
         validUntilLabel = findViewById(R.id.tvValidUntil)
         dataImage = findViewById(R.id.img_data)
         photoImage1 = findViewById(R.id.img_data1)
         photoImage2 = findViewById(R.id.img_data2)
         typeImage = findViewById(R.id.tvtype)
         issueNameText = findViewById(R.id.tvName)
        linImgView = findViewById(R.id.lin_img_view)
        seasonTicketInfo = findViewById(R.id.season_ticket_info)
        seasonTicketInfo2 = findViewById(R.id.season_ticket_info2)
        linView = findViewById(R.id.lin_view)
        // Obtained before any toggle click can start a database coroutine.
        brarozaDatabase = BraroZaDataBase.getInstance(context = this)
        val validUntil = findViewById<LinearLayout>(R.id.dateLayout)
        val expired = findViewById<LinearLayout>(R.id.dateShowExpired)
        val lifetime = findViewById<LinearLayout>(R.id.layoutLifetime)
        val dateFrom = findViewById<TextView>(R.id.dateFrom)
        val dateFromEx = findViewById<TextView>(R.id.dateFromEx)
        val dateFromLife = findViewById<TextView>(R.id.dateFromLife)
        val dateFromSenior = findViewById<TextView>(R.id.dateFromSenior)

        toggleButton.setButtonDrawable(R.drawable.radio)
        toggleButton.setBackgroundResource(R.drawable.duplicate_button)
        // The object fetched here as service is cleared every time the screen is created. It is
        // the one the unchecked branch of the toggle later writes to.
        val service = TokenManager.getInstance(this)
        service.clear()

        // With no extras the entity stays default-constructed, and the expiryDate!! below then
        // depends on that default.
        if (intent?.extras != null) {

            println("datahere" + intent.getStringExtra("id") )

            // The extra must be a RailcardEntity. A missing value, or one of another type, makes
            // this non-null cast throw.
            railcardEntity = intent.getSerializableExtra("railcard") as RailcardEntity
            println("datahere" + intent.getStringExtra("id") )

            if (railcardEntity == null){

                println("rail card is null in My Railcard activity")
            }
        }

        // updateUi must run before the click listeners fire, since it fills railcardType and
        // barcodeValue, which those listeners send on.
        updateUi()
        setCardImage()
        val dateFormatEx = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateFormatEx2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // Today's date in the same "yyyy-MM-dd" form as expiryDate, so the two can be compared as
        // text.
        val expired2 = dateFormatEx.format(Date())
        dateFormatEx2.format(Date())
        // Dates are "yyyy-MM-dd" strings, so comparing them as text orders them by date
        val compare1 =  railcardEntity.expiryDate!!.compareTo(expired2);



        // Only railcard1617 cards with a non-empty validUntil change these layouts. An expiry
        // later than today shows the valid-until row; today or earlier shows the expired row. All
        // other types keep the visibility the layout file gives them.
        if(compare1 > 0 && railcardEntity.type == "railcard1617" && railcardEntity.validUntil.isNotEmpty()){
            lifetime.visibility = View.GONE
            expired.visibility = View.GONE
            validUntil.visibility = View.VISIBLE
        }
        else if(railcardEntity.expiryDate!!.compareTo(expired2) <= 0 && railcardEntity.type == "railcard1617" && railcardEntity.validUntil.isNotEmpty()){
            lifetime.visibility = View.GONE
            validUntil.visibility = View.GONE
            expired.visibility = View.VISIBLE
        }
        // The senior and lifetime rows show the issue date, while the valid-until and expired rows
        // below show validUntil.
        dateFromSenior.text = DateFormatter.formatDate(railcardEntity.issueDate)
        dateFromLife.text = DateFormatter.formatDate(railcardEntity.issueDate)
        dateFrom.text = DateFormatter.formatDate(railcardEntity.validUntil)
        dateFromEx.text = DateFormatter.formatDate(railcardEntity.validUntil)


        // The toggle and its background follow the stored flag (set before its listener, so nothing is written).
        toggleButton.isChecked = railcardEntity.isDefault
        // Picks the background that matches the checked state shown above. The listener sets the
        // same two drawables on later changes.
        if (railcardEntity.isDefault){
            toggleButton.setBackgroundResource(R.drawable.default_button)
        }
        else {
            toggleButton.setBackgroundResource(R.drawable.duplicate_button)
        }
        closeImage?.setOnClickListener {

            this.finish()
        }

        infoImage?.setOnClickListener {

            // The info screen receives the card type under the key "type".
            this.startActivity(Intent(this, MyRaildCardInfoActivity::class.java).putExtra("type",  railcardType))

        }


        // Runs only on changes after this point, so the isChecked assignment above does not
        // trigger a write.
        toggleButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                // Copies the card's number, name, type (into both cardType and type), entity and
                // barcode into TokenManager. Expiry is stored as "Expiry " followed by
                // DateFormatter.formatExpiry's result.
                val manager = TokenManager.getInstance(this)
                manager.card = railcardEntity.cardNumber
                manager.name = railcardEntity.name
                manager.cardType =railcardEntity.type
                manager.type =railcardEntity.type
               manager.saveEntity(railcardEntity)
                manager.barcode =railcardEntity.barcode.toString()
                manager.expiry = "Expiry " + DateFormatter.formatExpiry(railcardEntity.expiryDate)

                // The row that getDefault returns, if another card, is cleared, and this card is
                // written with isDefault set (which clears any other). Both writes run in their
                // own IO coroutines, in either order.
                checkDefaultRailcardAndUpdateIt()
                // The flag is set in memory at once, so the in-memory entity is already marked
                // when the coroutine writes it.
                railcardEntity.isDefault = true
                updateDefaultRailcard(railcardEntity, true)
                toggleButton.setBackgroundResource(R.drawable.default_button)

            } else {


                // Unchecking blanks only card and cardType. The name, barcode, expiry and saved
                // entity written when the card was checked are left as they are.
                service.card =""
                service.cardType =""

                // The in-memory flag and the database row are both turned off for this card only.
                // No other card becomes the default.
                railcardEntity.isDefault = false
                updateDefaultRailcard(railcardEntity, false)
                toggleButton.setBackgroundResource(R.drawable.duplicate_button)

            }

        }

        // The enlarged screen gets the raw barcode value and, under "is1617card", the card's type
        // string.
        ticketBarcodeImage?.setOnClickListener {

            // The card's type, which updateUi read from the "railcard" extra.
            this.startActivity(Intent(this, MyRailCardInlargeCodeActivity::class.java).putExtra("barcode", barcodeValue).putExtra("is1617card", railcardType))

        }
    }
    /**
     * Both sizes are in dp, the height first. Example: setItemSize(20, 254, v) at
     * density 2.0 gives 508 px wide by 40 px high.
     */
    fun setItemSize(heightDp: Int, widthDp: Int, itemView: ImageView) {
        val metrics = resources.displayMetrics
        val density = metrics.density
        val layoutParams = itemView.layoutParams
        // Fractional pixels are cut off by toInt. Example: 254 dp at density 1.5 is 381.0, which
        // becomes 381 px.
        layoutParams.width = (widthDp * density).toInt()
        layoutParams.height = (heightDp * density).toInt()
        itemView.layoutParams = layoutParams
    }
    /**
     * Looks up the current default row on the IO dispatcher. The coroutine is tied to
     * lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    fun checkDefaultRailcardAndUpdateIt(){


            lifecycleScope.launch(Dispatchers.IO) {

                val defaultRailcard = brarozaDatabase.railcardDao.getDefault()

                // Matching by cardNumber means re-checking the card that is already the default
                // leaves its row alone. When no row is the default, nothing is written.
                if (defaultRailcard != null && defaultRailcard.cardNumber != railcardEntity.cardNumber) {

                    defaultRailcard.isDefault = false
                    // The whole row is written back with only isDefault changed.
                    brarozaDatabase.railcardDao.updateRailcard(defaultRailcard)

                }
            }
    }

    /**
     * Sets the badge for the eight known type strings. Any other type leaves the layout's image in
     * place. Only the Devon and Cornwall badge is resized, to 254 dp wide and 20 dp high.
     */
    private fun setCardImage(){

        when (railcardEntity.type) {
            "railcard1617" -> {
                typeImage.setImageResource(R.drawable.i_card_1617)

            }
            "railcard1625" -> {
                typeImage.setImageResource(R.drawable.i_card_1625)

            }

            "railcard2630" -> {
                typeImage.setImageResource(R.drawable.i_card_2630)

            }
            "railcardDevonCornwall" -> {
                setItemSize(20,254,typeImage)
                typeImage.setImageResource(R.drawable.i_card_devoncorn)

            }
            "railcardFamilyFriends" -> {
                typeImage.setImageResource(R.drawable.i_card_familyfriends)

            }
            "railcardNetwork" -> {
                typeImage.setImageResource(R.drawable.i_card_network)

            }

            "railcardSenior" -> {
                typeImage.setImageResource(R.drawable.i_card_senior)

            }
            "railcardTwoTogether" -> {
                typeImage.setImageResource(R.drawable.i_card_twotogether)

            }

        }
    }

    private fun updateUi(){

        // Reads only from railcardEntity; showRailcardDetail fills the same views from a loaded
        // response.
        dateText.text = DateFormatter.formatDate(railcardEntity.issueDate.toString())
        // If a colour field appears more than once, the last one wins. A missing field leaves the
        // colour string at its earlier value.
        for(field in railcardEntity.fields){

            if(field.name == "BACKGROUND_COLOUR_TOP"){
                backgroundTopColour = field.value.toString()
            }
            else if(field.name == "BACKGROUND_COLOUR_BOTTOM"){
                backgroundBottomColour=field.value.toString()

            }
        }
        constraintLayout.setGradient(backgroundTopColour,backgroundBottomColour);
        // Default light-theme icons are set first so that the railcard1617 branch below can
        // overwrite them.
        closeImage.setImageResource(R.drawable.i_arrowback)
        infoImage.setImageResource(R.drawable.i_info)
        holoView.apply {
            // Each part has all whitespace removed and is then parsed as an integer. Example: "10,
            // 20, 30" splits into "10", " 20" and " 30", giving rgb 10, 20, 30. Parts past the
            // third are ignored.
            setBaseColor(Color.rgb(backgroundBottomColour.split(",")[0].filter { !it.isWhitespace() }.toInt(), backgroundBottomColour.split(",")[1].filter { !it.isWhitespace() }.toInt(), backgroundBottomColour.split(",")[2].filter { !it.isWhitespace() }.toInt()));
        }

        // Only railcard1617 switches to black text, the alternate icons and the cons background.
        // The other listed types keep the defaults set above.
        when (railcardEntity.type) {
            "railcard1617" -> {

                dateText.setTextColor(Color.parseColor("#000000"))
                issueNameText.setTextColor(Color.parseColor("#000000"))
                barcodeIdText.setTextColor(Color.parseColor("#000000"))
                onlineText.setTextColor(Color.parseColor("#000000"))
                onlineText.setTextColor(Color.parseColor("#000000"))
                validUntilText.setTextColor(Color.parseColor("#000000"))
                validUntilText.setTextColor(Color.parseColor("#000000"))
                issuedToText.setTextColor(Color.parseColor("#000000"))
                issueText.setTextColor(Color.parseColor("#000000"))

                closeImage.setImageResource(R.drawable.i_arrowback2)
                infoImage.setImageResource(R.drawable.i_info2)
                linImgView.setBackgroundResource(R.drawable.cons)
            }
            "railcard1625" -> {
            }
            "railcard2630" -> {
            }
            "railcardSenior" -> {
            }
            "railcardDevonCornwall" -> {
            }
            "railcardFamilyFriends" -> {
            }
            "railcardNetwork" -> {
            }
            "railcardTwoTogether" -> {
            }

        }

        railcardType = railcardEntity.type;

        // Field names not matched below are skipped. Each matched field writes straight into its
        // view, so a later duplicate overwrites an earlier one.
        railcardEntity.fields?.forEach { field ->
            when (field.name) {
                "RAILCARD_NUMBER_FIELD" -> {
                    // Handle RAILCARD_NUMBER_FIELD case
                    barcodeIdText.text = "No. ${field.value}"
                }
                "ISSUED_TO_PHOTO" -> {
                    // Handle ISSUED_TO_PHOTO case
                    photoImage1.setImageBitmap(decodeBase64Bitmap(field.value.toString()))
                }
                "2ND_CARDHOLDER_PHOTO" -> {
                    // Handle 2ND_CARDHOLDER_PHOTO case
                    photoImage2.visibility = View.VISIBLE
                    // The two labels are shown only when a second-cardholder photo is present, and
                    // the issue caption then reads "2ND CARDHOLDER".
                    issuedLabel.visibility = View.VISIBLE
                    onlineLabel.visibility = View.VISIBLE

                    issueText.text = "2ND CARDHOLDER"
                    photoImage2.setImageBitmap(decodeBase64Bitmap(field.value.toString()))
                }
                "2ND_CARDHOLDER_FIELD" -> {
                    // Handle 2ND_CARDHOLDER_FIELD case
                    onlineText.text = field.value.toString()
                }
                "ISSUED_TO_FIELD" -> {
                    // Handle ISSUED_TO_FIELD case
                    issueNameText.text = field.value.toString()
                }
                "BARCODE" -> {


                    // A WriterException from encoding is caught and leaves the barcode image
                    // unset, but barcodeValue has already been stored by then.
                    try {
                        var finalSize = resources.getInteger(R.integer.barcode_size).toDouble();
                        finalSize = DimensUtils.convertDpToPixel(finalSize, this);
                        // The pixel size from DimensUtils is given a floor of 300. Example: 225
                        // becomes 300, while 450 stays 450. Width and height are equal, so the
                        // code is square.
                        val size = Math.max(finalSize.toInt(), 300);
                        barcodeValue = field.value.toString()
                        // The two branches differ only in the last argument passed to
                        // BarcodeUtils.encode: false for railcard1617, true for every other type.
                        if(railcardEntity.type == "railcard1617") {
                            ticketBarcodeImage?.setImageBitmap(BarcodeUtils.encode(field.value, BarcodeFormat.AZTEC, size, size, false));
                        }
                        else{
                            ticketBarcodeImage?.setImageBitmap(BarcodeUtils.encode(field.value, BarcodeFormat.AZTEC, size, size, true));
                        }
                    } catch (e: WriterException) {
                    }
                }
            }
        }
    }

    /**
     * The flag is set on the passed object inside the IO coroutine, and then the whole entity is
     * written with updateRailcard. The parameter hides the field of the same name, so any entity
     * can be passed.
     */
    fun updateDefaultRailcard(railcardEntity: RailcardEntity, is_default: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            railcardEntity.isDefault = is_default
            brarozaDatabase.railcardDao.updateRailcard(railcardEntity)
        }
    }

    /**
     * Repaints the same views as updateUi, but from the response's ticketInfo, and also stores the
     * response in ticketDetails.
     */
    override fun  showRailcardDetail(ticketDetails : RailcardDetailResponse) {

        this.ticketDetails = ticketDetails
        println("dataherewallet" + ticketDetails.ticketInfo.toString())

        // When ticketInfo or its date is null, DateFormatter receives the text "null".
        dateText.text = DateFormatter.formatDate(ticketDetails.ticketInfo?.date.toString())
        val fields = ticketDetails.ticketInfo?.fields
        if (fields != null) {
            for(field in fields){

                if(field.name == "BACKGROUND_COLOUR_TOP"){
                    backgroundTopColour = field.value.toString()
                }
                else if(field.name == "BACKGROUND_COLOUR_BOTTOM"){
                    backgroundBottomColour=field.value.toString()

                }
            }
        }
        constraintLayout.setGradient(backgroundTopColour,backgroundBottomColour);
        closeImage.setImageResource(R.drawable.i_arrowback)
        infoImage.setImageResource(R.drawable.i_info)
        holoView.apply {
            setBaseColor(Color.rgb(backgroundBottomColour.split(",")[0].filter { !it.isWhitespace() }.toInt(), backgroundBottomColour.split(",")[1].filter { !it.isWhitespace() }.toInt(), backgroundBottomColour.split(",")[2].filter { !it.isWhitespace() }.toInt()));
            // Unlike updateUi, this path also sets the hologram's logo.
            setCustomLogo(R.drawable.i_logo)
        }

        // INVISIBLE hides both season-ticket blocks but keeps their space in the layout. updateUi
        // never changes these three views.
        seasonTicketInfo.visibility = View.INVISIBLE
        seasonTicketInfo2.visibility = View.INVISIBLE
        linView.visibility = View.VISIBLE

        when (ticketDetails.ticketInfo?.type) {
            "railcard1617" -> {

                dateText.setTextColor(Color.parseColor("#000000"))
                issueNameText.setTextColor(Color.parseColor("#000000"))
                barcodeIdText.setTextColor(Color.parseColor("#000000"))
                onlineText.setTextColor(Color.parseColor("#000000"))
                onlineText.setTextColor(Color.parseColor("#000000"))
                validUntilText.setTextColor(Color.parseColor("#000000"))
                validUntilText.setTextColor(Color.parseColor("#000000"))
                issuedToText.setTextColor(Color.parseColor("#000000"))
                issueText.setTextColor(Color.parseColor("#000000"))

                closeImage.setImageResource(R.drawable.i_arrowback2)
                infoImage.setImageResource(R.drawable.i_info2)
                linImgView.setBackgroundResource(R.drawable.cons)
            }
            "railcard1625" -> {
            }
            "railcard2630" -> {
            }
            "railcardSenior" -> {
            }
            "railcardDevonCornwall" -> {
            }
            "railcardFamilyFriends" -> {
            }
            "railcardNetwork" -> {
            }
            "railcardTwoTogether" -> {
            }

        }

        // A null ticketInfo or type makes railcardType the text "null", which the click listeners
        // then send on.
        railcardType = ticketDetails.ticketInfo?.type.toString();


        railcardType.equals("railcard1617", ignoreCase = true)
        // Same field handling as updateUi, compared with String.equals instead of a when on the
        // name. With a null ticketInfo or field list, nothing runs.
        ticketDetails.ticketInfo?.fields?.forEach { field ->

            when {
                field.name.equals("RAILCARD_NUMBER_FIELD") -> {
                    // Handle RAILCARD_NUMBER_FIELD case
                    barcodeIdText.text = "No. ${field.value}"
                }
                field.name.equals("ISSUED_TO_PHOTO") -> {
                    // Handle ISSUED_TO_PHOTO case
                    photoImage1.setImageBitmap(decodeBase64Bitmap(field.value.toString()))
                }
                field.name.equals("2ND_CARDHOLDER_PHOTO") -> {
                    // Handle 2ND_CARDHOLDER_PHOTO case
                    photoImage2.visibility = View.VISIBLE
                    issuedLabel.visibility = View.VISIBLE
                    onlineLabel.visibility = View.VISIBLE

                    issueText.text = "2ND CARDHOLDER"
                    photoImage2.setImageBitmap(decodeBase64Bitmap(field.value.toString()))
                }
                field.name.equals("2ND_CARDHOLDER_FIELD") -> {
                    // Handle 2ND_CARDHOLDER_FIELD case
                    onlineText.text = field.value.toString()
                }
                field.name.equals("ISSUED_TO_FIELD") -> {
                    // Handle ISSUED_TO_FIELD case
                    issueNameText.text = field.value.toString()
                }
                field.name.equals("BARCODE") -> {


                    try {
                        var finalSize = resources.getInteger(R.integer.barcode_size).toDouble();
                        finalSize = DimensUtils.convertDpToPixel(finalSize, this);
                        // Same sizing rule as updateUi: a floor of 300 pixels and a square code.
                        val size = Math.max(finalSize.toInt(), 300);
                        barcodeValue = field.value.toString()
                        // Kotlin's equals on a nullable String gives false for null, so a missing
                        // type takes the else branch.
                        if(ticketDetails.ticketInfo?.type.equals("railcard1617")) {
                            ticketBarcodeImage?.setImageBitmap(BarcodeUtils.encode(field.value, BarcodeFormat.AZTEC, size, size, false));
                        }
                        else{
                            ticketBarcodeImage?.setImageBitmap(BarcodeUtils.encode(field.value, BarcodeFormat.AZTEC, size, size, true));
                        }
                    } catch (e: WriterException) {
                    }
                }
            }
        }

    }

    /**
     * Base64.DEFAULT accepts line breaks in the input, and invalid Base64 makes Base64.decode
     * throw IllegalArgumentException. Bytes that are not a decodable image make BitmapFactory
     * return null, which clears the ImageView.
     */
    fun decodeBase64Bitmap(base64String: String): Bitmap? {
        val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * Ignored on this screen, as are the loading, error, login, link and list callbacks below.
     */
    override fun onCardAdded(response: AddCardResponse) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showErrors(errors: List<FGErrorCode>) {
    }

    override fun showError(error: Throwable) {
    }

    override fun onDeviceRegistered(response: DeviceRailcardsResponse) {
        // This screen shows one stored card; the device's list is MyRailCardActivity's.
    }

    override fun showLoginRequired(exception: Exception) {
    }

    override fun onDeviceLinked(response: DeviceLinkResponse) {
    }

    override fun onUserError(
        userFriendlyException: UserFriendlyException,
        title: String?,
        message: String?,
        onRetry: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
    ) {
    }

    override fun showBraroza(response: RailcardListResponse) {
    }

    /**
     * Forwards the pause to the hologram view after the activity's own onPause, so it stops
     * together with the screen.
     */
    override fun onPause() {
        super.onPause()
        holoView.onPause()
    }

    /**
     * Resumes the hologram view after the activity resumes, pairing with onPause.
     */
    override fun onResume() {
        super.onResume()
        holoView.onResume()
    }


}
