/*
 * Immutable value holding three Android resource ids, one drawable and two strings, with equality,
 * hashing and text form all derived from those three ids.
 */
package brimelio;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public final class FttBrimeLioId {

    @DrawableRes
    private final int iconId;
    @StringRes
    private final int contentId;
    @StringRes
    private final int labelTextId;

    public FttBrimeLioId(
        @DrawableRes int iconId,
        @StringRes int contentId,
        @StringRes int labelTextId
    ) {
        this.iconId = iconId;
        this.contentId = contentId;
        this.labelTextId = labelTextId;
    }

    public final int getContentId() {
        return this.contentId;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final int getLabelTextId() {
        return this.labelTextId;
    }

    /**
     * Two instances are equal only when all three ids match; the class is final, so the instanceof
     * check cannot admit a subclass with different rules.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FttBrimeLioId)) return false;
        FttBrimeLioId that = (FttBrimeLioId)other;
        if (this.iconId != that.iconId) return false;
        if (this.contentId != that.contentId) return false;
        return this.labelTextId == that.labelTextId;
    }

    public int hashCode() {
        // Folds the ids with multiplier 31: for ids 1, 2 and 3 the hash is (1*31+2)*31+3 = 1026,
        // and it stays consistent with equals because it uses the same three fields.
        int result = Integer.hashCode(this.iconId);
        int combined = result * 31 + Integer.hashCode(this.contentId);
        return combined * 31 + Integer.hashCode(this.labelTextId);
    }

    public String toString() {
        // Prints every field by name, so two equal instances print the same text.
        return "FttBrimeLioId(iconId=" + this.iconId + ", contentId=" + this.contentId + ", labelTextId=" + this.labelTextId + ')';
    }
}
