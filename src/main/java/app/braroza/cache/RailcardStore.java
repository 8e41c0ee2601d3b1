/*
 * Holds one static, mutable list of Railcard objects behind a singleton; getBraroza returns that
 * same list, not a copy.
 */
package app.braroza.cache;

import com.selridex.app.model.braroza.Railcard;

import java.util.ArrayList;

public final class RailcardStore {

    public static final RailcardStore INSTANCE = new RailcardStore();

    private static ArrayList<Railcard> braroza = new ArrayList<>();

    private RailcardStore() {

    }

    public final ArrayList<Railcard> getBraroza() {
        return braroza;
    }

}
