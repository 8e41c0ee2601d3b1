package expandablemenu

/** A group of the delivery menu: its title row and its option rows. */
class ExpandableMenuItem(val title: String, val children: List<ElviRiaMenuItem>?)

/** A row under a group; its type says which kind of option row it is (6: the smartcard order row). */
interface ElviRiaMenuItem {
    fun getChildType(): Int
}
