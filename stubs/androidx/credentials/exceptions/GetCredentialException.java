// Stand-in for Credential Manager's base sign-in error.
package androidx.credentials.exceptions;

public class GetCredentialException extends Exception {}
