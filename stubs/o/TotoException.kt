// Stand-in for the premium helper library's Toto error.
package o

class TotoException(message: String) : Exception(message)
