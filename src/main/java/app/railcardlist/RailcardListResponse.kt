/*
 * An empty type for the railcard list response; it holds no data.
 */
package app.railcardlist

class RailcardListResponse
