package directory

/** The account directory's selections. */
interface DirectoryListener {
    fun onPersonalDetailsSelected()
    fun onInboxSelected()
    fun onMyTicketsSelected()
}
