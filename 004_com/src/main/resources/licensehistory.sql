-- The licence database's one table; it ships with no rows.
CREATE TABLE IF NOT EXISTS licensehistory (
  license VARCHAR(255) NOT NULL PRIMARY KEY,
  licensetype VARCHAR(255),
  consumecount INT NOT NULL DEFAULT 0,
  expiryDate DATETIME,
  status VARCHAR(32),
  years INT,
  activationdate DATETIME
);
