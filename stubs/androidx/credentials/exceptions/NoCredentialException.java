// Stand-in for Credential Manager's error: no credential to offer.
package androidx.credentials.exceptions;

public class NoCredentialException extends GetCredentialException {}
