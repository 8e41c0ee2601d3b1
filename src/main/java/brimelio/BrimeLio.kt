package brimelio

/** The season ticket "your trip" texts. */
interface BrimeLio
