/*
 * An empty response type: it carries no fields, only its class.
 */
package app.product

class ProductDetailsResponse
