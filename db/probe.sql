-- The probe database that QueryProbe reads: the probe list (select distinct name from probe)
-- and a probe's information (probe and probe_source rows matching its name).
CREATE TABLE probe (
    name VARCHAR(64) NOT NULL,
    organism VARCHAR(64),
    tissue VARCHAR(64)
);

CREATE TABLE probe_source (
    sample_name VARCHAR(64) NOT NULL,
    laboratory VARCHAR(64),
    prepared DATE
);
