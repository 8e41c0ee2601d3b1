package favourites;

import com.selridex.app.persistence.Favourite;

/** Takes the choice made in the favourite options dialog. */
public interface FavouriteOptionsListener {
    void onAddFavourite(Favourite favourite);
}
