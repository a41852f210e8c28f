package jedi.v7.P1.client.frame.login;

/**
 * Common type of the registration parts (panels, HTTP proxies and their results) of the login
 * frame's register and phone-register actions.
 */
public interface IUserRegister
{
}
