package com.landalio.Farmer.User;

import com.landalio.Farmer.Model.ModelUser;

/**
 * Answers of AsyncUserCreate and AsyncUserRead, delivered on the main thread. Each task calls
 * exactly one of these methods, once.
 */
public interface InterfaceAsyncResponseUser {

    /**
     * AsyncUserCreate finished without a user row to report (nothing to key it on, or the save
     * failed). The access data, when given, has been saved.
     */
    void codeToExposeCompletionOfSavingUserObject();

    /**
     * AsyncUserCreate saved the user to the local database.
     */
    void codeToExposeSavedUserObject(ModelUser savedUser);

    /**
     * AsyncUserRead finished; fetchedUser is null when no stored user matched.
     */
    void codeToExposeFetchedUserObject(ModelUser fetchedUser);
}
