package railcard

/** The railcards offered alongside a ticket. */
interface RailcardPresenter
