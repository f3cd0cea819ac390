// Stand-in for Credential Manager's error: the user closed the prompt.
package androidx.credentials.exceptions;

public class GetCredentialCancellationException extends GetCredentialException {}
